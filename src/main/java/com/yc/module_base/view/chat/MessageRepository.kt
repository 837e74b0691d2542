/*
 * Keeps private messages and conversation rows in a local SQLite database, always scoped to the
 * logged-in user returned by getUserId(). Every public method suspends and runs its query on the
 * IO dispatcher through io(), which reaches the one helper held in the companion object. Message
 * rows become ChatMessage through chat(), and wraps() joins each session row to its last message
 * to build ChatMessageWrap items with unread counts. A session only shows up while its messageId
 * matches a stored message row, because the join is an inner join, so the message needs its id
 * from insertMessageDao before a session points at it.
 */
package com.yc.module_base.view.chat

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yc.baselibrary.ext.toJson
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 私信的本地记录（设备上的 SQLite 库 chat.db）：消息表 message 和会话表 session（每位会话对方一行，带最后一条消息）。
 * 只读写当前登录用户（userId）的记录。分页：每页 PAGE_SIZE 条，按时间从旧到新
 */
class MessageRepository(private val app: Application) {

    companion object {
        /**
         * Rows per page for both paging queries: a conversation of 45 messages loads as 20, 20,
         * then 5.
         */
        const val PAGE_SIZE = 20
        private var helper: ChatDbHelper? = null

        @Synchronized
        private fun db(app: Application): SQLiteDatabase {
            // The helper is reused only when it was built for the same Application object,
            // otherwise a new one replaces it; the first writableDatabase call creates the file
            // and runs onCreate.
            val h = helper?.takeIf { it.app === app } ?: ChatDbHelper(app).also { helper = it }
            return h.writableDatabase
        }
    }

    /**
     * Schema version 1; tables and indexes are created once, when the file is first made.
     */
    private class ChatDbHelper(val app: Application) : SQLiteOpenHelper(app, "chat.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, seqId INTEGER, time INTEGER, fromId INTEGER, " +
                        "userId INTEGER, targetId INTEGER, sessionId INTEGER, read INTEGER, head INTEGER, body TEXT)"
            )
            // Serves the per-conversation queries, which filter by userId and sessionId and order
            // by time.
            db.execSQL("CREATE INDEX message_session ON message (userId, sessionId, time)")
            // Unique per user on seqId, which is what lets insertMessageDao skip a second copy of
            // the same message; SQLite treats NULL values as distinct here, so messages without a
            // seqId never collide.
            db.execSQL("CREATE UNIQUE INDEX message_seq ON message (userId, seqId)")
            // One row per (userId, sessionId): user holds the other party as JSON, time orders the
            // list, messageId points at the last message row.
            db.execSQL(
                "CREATE TABLE session (userId INTEGER, sessionId INTEGER, user TEXT, time INTEGER, messageId INTEGER, " +
                        "PRIMARY KEY (userId, sessionId))"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Runs the block against the shared database on Dispatchers.IO, so callers may suspend from
     * the main thread.
     */
    private suspend fun <T> io(block: SQLiteDatabase.() -> T): T = withContext(Dispatchers.IO) { db(app).block() }

    /**
     * Returns null for an SQL NULL, so a missing value never turns into a number.
     */
    private fun Cursor.long(name: String): Long? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }

    /**
     * Builds a ChatMessage from the current cursor row; a row read from disk is never marked as
     * sending or failed.
     */
    private fun Cursor.chat() = ChatMessage().also {
        it.id = long("id")
        it.seqId = long("seqId")
        it.time = long("time")
        it.fromId = long("fromId")
        it.userId = long("userId")
        it.targetId = long("targetId")
        it.sessionId = long("sessionId")
        it.read = long("read")?.toInt()
        it.head = long("head")?.toInt()
        it.body = getString(getColumnIndexOrThrow("body"))
        it.sending = false
        it.error = false
    }

    /**
     * Binds every argument as a string (null stays null), maps each row through chat(), and use
     * closes the cursor even if mapping throws.
     */
    private fun SQLiteDatabase.chats(sql: String, vararg args: Any?): MutableList<ChatMessage> =
        rawQuery(sql, args.map { it?.toString() }.toTypedArray()).use { c ->
            val list = ArrayList<ChatMessage>()
            while (c.moveToNext()) list.add(c.chat())
            list
        }

    /** 最新一页 */
    suspend fun getNewUserMessageList(userId: Long): MutableList<ChatMessage>? = io {
        // Takes the newest PAGE_SIZE rows (id breaks ties between equal times) and reverses them
        // so the page reads oldest to newest: with times 1 to 25, rows 25 down to 6 come back as 6
        // to 25.
        chats("SELECT * FROM message WHERE userId = ? AND sessionId = ? ORDER BY time DESC, id DESC LIMIT ?", getUserId(), userId, PAGE_SIZE)
            .asReversed().toMutableList()
    }

    /** id 这条之前的一页（id 为空时是最新一页） */
    suspend fun getUserMessageList(userId: Long, id: Long?): MutableList<ChatMessage>? {
        // A null id means there is no older anchor, so the newest page is returned.
        if (id == null) return getNewUserMessageList(userId)
        return io {
            // The self-join finds anchor a by id and takes up to PAGE_SIZE messages strictly
            // before it in (time, id) order; with the anchor at time 6 from the example above this
            // returns 1 to 5. An id with no row matches no anchor and gives an empty list.
            chats(
                "SELECT m.* FROM message m, message a WHERE a.id = ? AND m.userId = ? AND m.sessionId = ? " +
                        "AND (m.time < a.time OR (m.time = a.time AND m.id < a.id)) ORDER BY m.time DESC, m.id DESC LIMIT ?",
                id, getUserId(), userId, PAGE_SIZE
            ).asReversed().toMutableList()
        }
    }

    /** 未读的（userId 为 0 时是所有会话） */
    suspend fun getUserUnReadMessageList(userId: Long): MutableList<ChatMessage>? = io {
        // read != 1 also leaves out rows whose read is NULL, since a comparison with NULL is never
        // true in SQL.
        if (userId == 0L) chats("SELECT * FROM message WHERE userId = ? AND read != 1 ORDER BY time, id", getUserId())
        else chats("SELECT * FROM message WHERE userId = ? AND read != 1 AND sessionId = ? ORDER BY time, id", getUserId(), userId)
    }

    suspend fun readAllMsg(userId: Long) = io {
        // Marks every message of that conversation as read; the returned value is the number of
        // rows changed.
        update("message", ContentValues().apply { put("read", 1) }, "userId = ? AND sessionId = ?", arrayOf(getUserId().toString(), userId.toString()))
    }

    /** 当前用户收到的最新一条消息的时间（没有时为 0）：拉取从这里开始 */
    suspend fun getLastReceivedTime(): Long = io {
        // Counts only messages whose sender is someone else; IFNULL turns "no such rows" into 0.
        DatabaseUtils.longForQuery(this, "SELECT IFNULL(MAX(time), 0) FROM message WHERE userId = ? AND fromId != ?",
            arrayOf(getUserId().toString(), getUserId().toString()))
    }

    /** 存一条消息（已有 id 时更新），返回它的 id；这位用户已存了同一 seqId 的消息时不存，返回 -1 */
    suspend fun insertMessageDao(chatMessage: ChatMessage): Long = io {
        // A message without userId is stored under the logged-in user.
        val values = ContentValues().apply {
            put("seqId", chatMessage.seqId)
            put("time", chatMessage.time)
            put("fromId", chatMessage.fromId)
            put("userId", chatMessage.userId ?: getUserId())
            put("targetId", chatMessage.targetId)
            put("sessionId", chatMessage.sessionId)
            put("read", chatMessage.read)
            put("head", chatMessage.head)
            put("body", chatMessage.body)
        }
        val id = chatMessage.id
        // A message that already has an id overwrites its row and keeps that id; if no row has
        // that id, it falls through to an insert.
        if (id != null && update("message", values, "id = ?", arrayOf(id.toString())) > 0) return@io id
        // CONFLICT_IGNORE turns a duplicate (userId, seqId) into a no-op that returns -1; whatever
        // comes back, new row id or -1, is also written into chatMessage.id.
        insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE).also { chatMessage.id = it }
    }

    /** 会话：对方、最后一条消息和未读数；对方没有存时从最后一条消息的内容里取 */
    private fun SQLiteDatabase.wraps(where: String, vararg args: Any?): List<ChatMessageWrap> =
        rawQuery(
            "SELECT s.sessionId AS sid, s.user AS suser, s.time AS stime, m.*, " +
                    "(SELECT COUNT(*) FROM message u WHERE u.userId = s.userId AND u.sessionId = s.sessionId AND u.read != 1) AS unread " +
                    "FROM session s JOIN message m ON m.id = s.messageId WHERE s.userId = ? $where ORDER BY s.time DESC",
            (listOf<Any?>(getUserId()) + args).map { it?.toString() }.toTypedArray()
        ).use { c ->
            val list = ArrayList<ChatMessageWrap>()
            // Each row has the session columns under the aliases sid, suser and stime, all message
            // columns that chat() reads by name, and the unread count; placeholders in where are
            // bound after the current user id.
            while (c.moveToNext()) {
                val chat = c.chat()
                val sessionId = c.getLong(c.getColumnIndexOrThrow("sid"))
                // Stored user JSON wins; when it is NULL the other party is taken from the last
                // message body.
                val user = c.getString(c.getColumnIndexOrThrow("suser"))?.let { GsonUtil.getGsonInstance().fromJson(it, User::class.java) }
                    ?: sessionUser(chat, sessionId)
                // userId comes from the current login, which the WHERE clause already requires of
                // every row.
                list.add(ChatMessageWrap(sessionId, getUserId(), user, c.long("stime"), chat).apply {
                    unReadCount = c.getInt(c.getColumnIndexOrThrow("unread"))
                })
            }
            list
        }

    /**
     * Parses the body as MessageInfo and returns whichever of fromUser and toUser has the
     * session's id, fromUser checked first; a body that fails to parse gives null.
     */
    private fun sessionUser(chat: ChatMessage, sessionId: Long): User? = try {
        GsonUtil.getGsonInstance().fromJson(chat.body, MessageInfo::class.java)
            ?.let { listOfNotNull(it.fromUser, it.toUser).firstOrNull { u -> u.userId == sessionId } }
    } catch (e: Exception) {
        null
    }

    /**
     * One conversation by the other party's id, or null when there is no session row or its
     * message row is gone.
     */
    suspend fun getCurUserChatMessage(sessionId: Long): ChatMessageWrap? = io { wraps("AND s.sessionId = ?", sessionId).firstOrNull() }

    /** 当前用户的会话，最近的在前 */
    suspend fun getUserChatMessageList(): List<ChatMessageWrap> = io { wraps("") }

    /**
     * CONFLICT_REPLACE overwrites any row with the same (userId, sessionId), so this both creates
     * and fully resets a session; a message without an id stores messageId as NULL and the session
     * drops out of the join.
     */
    suspend fun insertUserChatMessage(wrap: ChatMessageWrap) = io {
        insertWithOnConflict("session", null, ContentValues().apply {
            put("userId", wrap.userId)
            put("sessionId", wrap.sessionId)
            put("user", wrap.user?.toJson())
            put("time", wrap.time)
            put("messageId", wrap.chatMessage.id)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Changes only an existing session row; with none, nothing is written and the count returned
     * is 0.
     */
    suspend fun updateLastMessage(sessionId: Long, chatMessage: ChatMessage) = io {
        update("session", ContentValues().apply {
            put("time", chatMessage.time)
            put("messageId", chatMessage.id)
        }, "userId = ? AND sessionId = ?", arrayOf(getUserId().toString(), sessionId.toString()))
    }
}
