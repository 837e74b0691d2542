package com.yc.module_base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 勋章 */
@Parcelize
data class Nameplate(
    var id: Long? = null,
    var name: String? = null,
    var img: String? = null,
) : Parcelable
