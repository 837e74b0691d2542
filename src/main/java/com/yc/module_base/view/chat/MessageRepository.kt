package com.yc.module_base.view.chat

import android.app.Application
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.ext.getUserId

/**
 * 私信的本地记录（进程内）：按会话对方的用户 id 存消息和会话的最后一条消息。
 * 分页：每页 PAGE_SIZE 条，按时间从旧到新
 */
class MessageRepository(private val app: Application) {

    companion object {
        const val PAGE_SIZE = 20
        private val messages = ArrayList<ChatMessage>()
        private val sessions = LinkedHashMap<Long, ChatMessageWrap>()
        private var nextId = 1L
    }

    private fun session(userId: Long) = synchronized(messages) {
        messages.filter { it.userId == getUserId() && it.sessionId == userId }.sortedBy { it.time ?: 0L }
    }

    /** 最新一页 */
    suspend fun getNewUserMessageList(userId: Long): MutableList<ChatMessage>? = session(userId).takeLast(PAGE_SIZE).toMutableList()

    /** id 这条之前的一页 */
    suspend fun getUserMessageList(userId: Long, id: Long?): MutableList<ChatMessage>? {
        val list = session(userId)
        val end = list.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: list.size
        return list.subList(maxOf(0, end - PAGE_SIZE), end).toMutableList()
    }

    /** 未读的（userId 为 0 时是所有会话） */
    suspend fun getUserUnReadMessageList(userId: Long): MutableList<ChatMessage>? = synchronized(messages) {
        messages.filter { it.userId == getUserId() && it.read != 1 && (userId == 0L || it.sessionId == userId) }.toMutableList()
    }

    suspend fun readAllMsg(userId: Long) = synchronized(messages) {
        messages.filter { it.sessionId == userId }.forEach { it.read = 1 }
    }

    suspend fun insertMessageDao(chatMessage: ChatMessage): Long = synchronized(messages) {
        if (chatMessage.id == null) chatMessage.id = nextId++
        if (messages.none { it === chatMessage }) messages.add(chatMessage)
        chatMessage.id!!
    }

    suspend fun getCurUserChatMessage(sessionId: Long): ChatMessageWrap? = synchronized(messages) { sessions[sessionId] }

    suspend fun insertUserChatMessage(wrap: ChatMessageWrap) = synchronized(messages) { sessions[wrap.sessionId] = wrap }

    suspend fun updateLastMessage(sessionId: Long, chatMessage: ChatMessage) = synchronized(messages) {
        sessions[sessionId]?.let {
            it.chatMessage = chatMessage
            it.time = chatMessage.time
        }
    }
}
