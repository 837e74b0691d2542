/*
 * Effect record; type is a read-only alias of et, and effectId defaults to 0.
 */
package com.yc.module_base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 用户特效，et 为特效类型（UserEffectType） */
@Parcelize
data class UserEffect(
    var et: Int? = null,
    var img: String? = null,
    var gif: String? = null,
    var effectId: Int = 0,
) : Parcelable {
    val type: Int? get() = et
}
