package com.yc.module_live.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 房间热度信息
 */
@Parcelize
data class RoomHot(
    var hotType: Int = 0,
    var value:Long = 0,
): Parcelable
