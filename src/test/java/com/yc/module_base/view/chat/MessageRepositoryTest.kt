/*
 * Drives MessageRepository through one scenario on the Robolectric application. It stores a
 * private chat history, pages it from newest to oldest, counts and clears unread messages, and
 * keeps one conversation row per session. All of this is scoped to the account in
 * LiveSession.user. Each step reads what earlier steps wrote, so the order of the calls matters.
 */
package com.yc.module_base.view.chat

import android.app.Application
import com.yc.module_base.LiveSession
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageRepositoryTest {

    /**
     * Builds a message owned by account 11, the user set below, from the other party, whose id
     * serves as both sessionId and fromId. A read value of 0 marks it unread, as the counts below
     * show.
     */
    private fun chat(session: Long, time: Long, read: Int, body: String = "m$time") = ChatMessage().apply {
        userId = 11; sessionId = session; fromId = session; this.time = time; this.read = read; this.body = body
    }

    @Test
    fun storeOrdersByTimePagesBackAndCountsUnread() = runBlocking {
        // The repository's results follow whichever account LiveSession.user holds when a query
        // runs.
        LiveSession.user = User(userId = 11)
        val store = MessageRepository(RuntimeEnvironment.getApplication())
        // 25 messages from user 12, stored newest first (the two newest unread), and one unread from user 13
        (25 downTo 1).forEach { store.insertMessageDao(chat(12, it * 1000L, if (it > 23) 0 else 1, if (it == 25) "it's \"25\"" else "m$it")) }
        val from13 = chat(13, 500, 0).also { store.insertMessageDao(it) }

        val newest = store.getNewUserMessageList(12)!!
        // The first page holds the newest 20 messages in ascending order: of the times 1000 to
        // 25000 it holds 6000 to 25000. The quoted body checks that text with quotes and an
        // apostrophe survives storage.
        assertEquals((6..25).map { it * 1000L }, newest.map { it.time })
        assertEquals("it's \"25\"", newest.last().body)
        // Paging back from the oldest message shown yields the 5 that are left, 1000 to 5000, and
        // one more page is empty.
        val older = store.getUserMessageList(12, newest.first().id)!!
        assertEquals((1..5).map { it * 1000L }, older.map { it.time })
        assertTrue(store.getUserMessageList(12, older.first().id)!!.isEmpty())

        assertEquals(2, store.getUserUnReadMessageList(12)!!.size)
        // Session 0 counts across all sessions: 2 from user 12 plus 1 from user 13 makes 3.
        assertEquals(3, store.getUserUnReadMessageList(0)!!.size)
        store.readAllMsg(12)
        assertEquals(listOf(13L), store.getUserUnReadMessageList(0)!!.map { it.sessionId })

        // conversations: the latest first, each with its last message and unread count
        store.insertUserChatMessage(ChatMessageWrap(13, 11, User(userId = 13, nickName = "u13"), 500, from13))
        // newest[18] is the 24000 message; updateLastMessage then puts the 25000 one in its place,
        // which the sessions must report.
        store.insertUserChatMessage(ChatMessageWrap(12, 11, null, 24000, newest[18]))
        store.updateLastMessage(12, newest.last().also { it.time = 25000 })
        val sessions = store.getUserChatMessageList()
        assertEquals(listOf(12L, 13L), sessions.map { it.sessionId })
        assertEquals(listOf(newest.last().id, from13.id), sessions.map { it.chatMessage.id })
        // User 12's count is 0 after readAllMsg, while user 13 keeps its single unread message.
        assertEquals(listOf(0, 1), sessions.map { it.unReadCount })
        assertEquals("u13", store.getCurUserChatMessage(13)!!.user!!.nickName)

        // another account on this device sees none of it
        LiveSession.user = User(userId = 99)
        assertTrue(store.getNewUserMessageList(12)!!.isEmpty())
        assertTrue(store.getUserChatMessageList().isEmpty())
    }
}
