package com.cydatia.module_home.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 青少年模式视频 */
@Parcelize
data class TeenagersVideo(
    var id: Long? = null,
    var name: String? = null,
    var imgUrl: String? = null,
    var videoUrl: String? = null,
) : Parcelable
