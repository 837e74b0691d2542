package com.yc.module_base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 我的页菜单，type 见 MePageType */
@Parcelize
data class H5Menu(
    var icon: String? = null,
    var menuName: String? = null,
    var name: String? = null,
    var type: Int? = null,
    var url: String? = null,
    var isShowArrow: Boolean = false,
) : Parcelable
