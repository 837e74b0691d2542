package com.yc.module_base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 用户标签，color 形如 #RRGGBB */
@Parcelize
data class Label(
    var id: Int? = null,
    var name: String? = null,
    var color: String? = null,
) : Parcelable
