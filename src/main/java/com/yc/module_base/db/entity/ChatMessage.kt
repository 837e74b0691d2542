package com.yc.module_base.db.entity

/**
 * 一条私信。body 是 MessageInfo 的 json；sessionId 为会话对方的用户 id；
 * head 为内容种类（1 文字，2 图片）；sending/error 为发送中、发送失败
 */
class ChatMessage {
    var id: Long? = null
    var seqId: Long? = null
    var time: Long? = null
    var fromId: Long? = null
    var userId: Long? = null
    var targetId: Long? = null
    var sessionId: Long? = null
    var read: Int? = null
    var head: Int? = null
    var sending: Boolean? = null
    var error: Boolean? = null
    var body: String? = null
}
