/*
 * Tests the room socket at two levels. The first test checks the frame format written by frame and
 * read back by unframe. The second is a full run: the app logs in through AppSocket, enters room
 * 7, and receives another client's chat line and private message through LiveEventBus. The other
 * user sends raw frames over a plain OkHttp websocket to the same StubServer. Each wait goes
 * through waitFor, which keeps idling the main looper so bus deliveries run.
 */
package com.yc.module_base.websocket

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import com.cydatia.stub.StubServer
import com.cydatia.stub.frame
import com.cydatia.stub.rooms
import com.cydatia.stub.unframe
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.EventType
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.module_base.LiveSession
import com.yc.module_base.SendSocket
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.SocketMsg
import com.yc.module_base.model.User
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.EnterRoomReply
import com.yc.module_base.pb.EnterRoomReq
import com.yc.module_base.pb.NotifySayText
import com.yc.module_base.pb.PrivateChatReq
import com.yc.module_base.view.chat.MessageRepository
import kotlinx.coroutines.runBlocking
import com.yc.module_base.pb.SayTextReq
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomSocketTest {

    @Test
    fun framingRoundTripAndChecksum() {
        val body = SayTextReq.newBuilder().setText("hello room").build().toByteArray()
        val bytes = frame(4014, body)
        // head: version 1, type 4014, length of the AES body; then the body and a 4-byte CRC32
        assertArrayEquals(byteArrayOf(1, 0x0f, 0xae.toByte()), bytes.copyOfRange(0, 3))
        // The 4-byte length at offset 3 is the body length, which is the total less 11 bytes: 3
        // head bytes, 4 length bytes and the 4-byte CRC.
        assertEquals(bytes.size - 11, ByteBuffer.wrap(bytes, 3, 4).int)
        val back = unframe(bytes)!!
        assertEquals(4014, back.type)
        assertArrayEquals(body, back.body)
        // Index 9 lies in the body, past the 7 head bytes, so a changed body byte must fail the
        // checksum and make unframe return null. The next two lines do the same for a changed CRC
        // byte and for a frame one byte short.
        assertNull(unframe(bytes.copyOf().also { it[9] = (it[9] + 1).toByte() }))
        assertNull(unframe(bytes.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }))
        assertNull(unframe(bytes.copyOf(bytes.size - 1)))
    }

    /** The app logs in through DiaochanSocket, enters a room and gets another client's chat line and private message. */
    @Test
    fun enteredRoomReceivesAnotherUsersChat() {
        val server = StubServer().start()
        val http = OkHttpClient()
        try {
            // Registers a user on the server and maps its token to its id, so an AuthReq with that
            // uid and token is accepted.
            fun user(id: Long, token: String) = JsonObject().apply {
                addProperty("userId", id); addProperty("nickName", "user$id"); addProperty("token", token); addProperty("coin", 100)
                server.users[id] = this; server.tokens[token] = id
            }
            user(11, "t11")
            user(12, "t12")
            server.rooms[7L] = JsonObject().apply { addProperty("roomId", 7); addProperty("roomName", "Lobby"); addProperty("ownerId", 12) }
            // The config comes from the server's own endpoint, and its data object is what
            // LiveSession.setConfig receives.
            val config = http.newCall(Request.Builder().url(server.baseUrl + "api/app/config").post("{}".toRequestBody()).build())
                .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
            LiveSession.setConfig(Gson().fromJson(config, AppConfig::class.java))
            LiveSession.user = User(userId = 11, token = "t11")

            val got = ArrayList<SocketMsg>()
            var chatNotices = 0
            // Collects every socket message the app posts on the bus and counts chat-message
            // notices. The observer runs on the main thread, which waitFor idles.
            LiveEventBus.get(LiveBusEvent::class.java).observeForever(Observer { e ->
                if (e.type == EventType.LIVE_SOCKET) got.add(e.any as SocketMsg)
                if (e.type == EventType.UPDATE_CHAT_MESSAGE_NOTICE) chatNotices++
            })
            Utils.init(RuntimeEnvironment.getApplication()) // as the app does at start
            AppSocket.logIn(RuntimeEnvironment.getApplication())
            // takeIf turns false into null, so waitFor keeps polling until the socket reports that
            // it is connected.
            waitFor { DiaochanSocket.INSTANCE.isConnected().takeIf { it } }
            SendSocket.enterRoom(7, null, false)
            // 4001 is both the enter request's type and the reply's msgId; the reply carries the
            // server's room name and the logged-in user.
            val reply = EnterRoomReply.parseFrom(waitFor { got.firstOrNull { it.msgId == 4001 } }.content)
            assertEquals("Lobby", reply.room.name)
            assertEquals(11L, reply.user.userId)

            // the other user: a plain websocket speaking the same frames
            val other = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
            // The other client authenticates as user 12, enters room 7 and says a line, which the
            // app must see as message 4015 from user 12.
            other.send(frame(1000, AuthReq.newBuilder().setUid(12).setToken("t12").build().toByteArray()).toByteString())
            other.send(frame(4001, EnterRoomReq.newBuilder().setRoomId(7).build().toByteArray()).toByteString())
            other.send(frame(4014, SayTextReq.newBuilder().setText("hi there").build().toByteArray()).toByteString())
            val line = NotifySayText.parseFrom(waitFor { got.firstOrNull { it.msgId == 4015 } }.content)
            assertEquals("hi there", line.text)
            assertEquals(12L, line.user.userId)

            // a private message from the other user is pulled and stored unread in their session
            other.send(frame(2000, PrivateChatReq.newBuilder().setTarget(11).setHead(1).setMsgId("m1")
                .setBody(com.google.protobuf.ByteString.copyFromUtf8("psst")).build().toByteArray()).toByteString())
            // Only the notice count is awaited; the stored message is then read through a new
            // MessageRepository for session 12.
            waitFor { chatNotices.takeIf { it > 0 } }
            val unread = runBlocking { MessageRepository(RuntimeEnvironment.getApplication()).getUserUnReadMessageList(12) }
            assertEquals(listOf("psst"), unread!!.map { it.body })
            other.close(1000, null)
        } finally {
            AppSocket.logOut()
            server.shutdown()
        }
    }

    /**
     * Returns the first non-null result of what, trying every 20 ms for up to 10 seconds and
     * idling the main looper before each try. A timeout throws AssertionError.
     */
    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
