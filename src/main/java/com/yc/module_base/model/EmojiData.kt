package com.yc.module_base.model

/** 表情，id 对应麦位表情的 sId */
data class EmojiData(
    var id: Int = 0,
    var name: String? = null,
    var pic: String? = null,
    var svga: String? = null,
)
