package com.cydatia.module_me.model

/** 头像框；validityTime 为天数，0 为永久；isUse 见 IsUseState */
data class HeadFrame(
    var id: Long? = null,
    var headName: String? = null,
    var headGif: String? = null,
    var validityTime: Int = 0,
    var isUse: Int? = null,
    var coin: Long = 0,
)
