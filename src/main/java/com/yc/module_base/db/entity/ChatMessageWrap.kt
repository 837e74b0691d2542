/*
 * One conversation-list entry: the last message of a session with one user, plus an unread count
 * set separately.
 */
package com.yc.module_base.db.entity

import com.yc.module_base.model.User

/** 会话列表的一项：和 sessionId 这位用户的会话，最后一条消息，未读条数 */
data class ChatMessageWrap(
    val sessionId: Long,
    val userId: Long,
    val user: User?,
    var time: Long?,
    var chatMessage: ChatMessage
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it.
     */
    var unReadCount = 0
}
