package com.yc.module_base.model

/** 已表达过喜欢的主播，缓存在 Cache "anchor_love" */
class AnchorLove {
    var userId: Long? = null
    var starTime: Long = 0L
}
