package com.cydatia.module_me.model

/** 聊天框；validityTime 为天数，0 为永久；isUse 见 IsUseState */
data class ChatBg(
    var id: Long? = null,
    var chatBoxName: String? = null,
    var chatBoxImg: String? = null,
    var validityTime: Int = 0,
    var isUse: Int? = null,
    var coin: Long = 0,
)
