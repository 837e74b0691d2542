package com.yc.module_live

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.cydatia.stub.StubServer
import com.cydatia.stub.frame
import com.cydatia.stub.rooms
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.yc.module_base.LiveSession
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.EnterRoomReq
import com.yc.module_base.pb.MicLockReq
import com.yc.module_base.pb.SayTextReq
import com.yc.module_base.websocket.AppSocket
import com.yc.module_base.websocket.DiaochanSocket
import com.yc.module_live.model.PublicChatEnterWrap
import com.yc.module_live.model.PublicChatWrap
import com.yc.module_live.view.RoomActivity
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.widget.RoomSlideLayout
import com.yc.module_live.widget.VoiceView
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The room against the stand-in server: user 11 enters room 7 (owned by user 12, who also joins over a raw socket). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomTest {
    private val server = StubServer().start()
    private val http = OkHttpClient()
    private var other: WebSocket? = null
    private var controller: ActivityController<RoomActivity>? = null

    @Before
    fun setUp() {
        fun user(id: Long, token: String) = JsonObject().apply {
            addProperty("userId", id); addProperty("nickName", "user$id"); addProperty("token", token); addProperty("coin", 100)
            server.users[id] = this; server.tokens[token] = id
        }
        user(11, "t11")
        for (roomId in listOf(7L, 8L)) {
            user(roomId + 5, "t${roomId + 5}")
            server.rooms[roomId] = JsonObject().apply {
                addProperty("roomId", roomId); addProperty("roomName", "Lobby$roomId"); addProperty("roomTitle", "Talk $roomId")
                addProperty("ownerId", roomId + 5)
            }
        }
        val config = http.newCall(Request.Builder().url(server.baseUrl + "api/app/config").post("{}".toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
        LiveSession.setConfig(Gson().fromJson(config, AppConfig::class.java))
        LiveSession.user = User(userId = 11, nickName = "user11", token = "t11")
        RouterInit.init(RuntimeEnvironment.getApplication())
        Utils.init(RuntimeEnvironment.getApplication())
        AppSocket.logIn(RuntimeEnvironment.getApplication())
        waitFor { DiaochanSocket.INSTANCE.isConnected().takeIf { it } }
    }

    @After
    fun tearDown() {
        other?.close(1000, null)
        controller?.get()?.takeIf { !it.isFinishing }?.exit()
        AppSocket.logOut()
        server.shutdown()
    }

    private fun enter(vararg rooms: Long): RoomActivity {
        val list = ArrayList(rooms.map { Room(roomId = it) })
        controller = Robolectric.buildActivity(RoomActivity::class.java, Intent().putExtra("room_info", list[0]).putExtra("room_list", list)).setup()
        val activity = controller!!.get()
        waitFor { activity.curRoomId.takeIf { it == rooms[0] } }
        return activity
    }

    /** user 12, the owner of room 7, on a plain socket */
    private fun owner(vararg frames: Pair<Int, ByteArray>) {
        if (other == null) {
            other = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
            other!!.send(frame(1000, AuthReq.newBuilder().setUid(12).setToken("t12").build().toByteArray()).toByteString())
            other!!.send(frame(4001, EnterRoomReq.newBuilder().setRoomId(7).build().toByteArray()).toByteString())
        }
        frames.forEach { other!!.send(frame(it.first, it.second).toByteString()) }
    }

    private fun seatName(activity: RoomActivity, order: Int): String? =
        activity.roomMainFragment?.topLayerFragment?.voiceView?.let { v -> v.findViewsWithText(order) }

    private fun VoiceView.findViewsWithText(order: Int): String? {
        val seats = ArrayList<android.view.View>()
        fun walk(v: android.view.View) {
            if (v.id == R.id.tvSeatName) seats.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return (seats.getOrNull(order) as? TextView)?.text?.toString()
    }

    @Test
    fun enterChatAndLeave() {
        val activity = enter(7)
        val top = activity.roomMainFragment!!.topLayerFragment!!
        // the room's title and id, its nine seats, the voice channel joined on the engine
        assertEquals("Talk 7", top.requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("ID：7", top.requireView().findViewById<TextView>(R.id.tvRoomId).text.toString())
        assertEquals("主持", seatName(activity, 0))
        assertEquals("8号麦", seatName(activity, 8))
        assertNull(seatName(activity, 9))
        assertEquals("room_7", RtcEngine.getInstance().channel)

        // the owner comes in and says something; both show in the public list
        owner(4014 to SayTextReq.newBuilder().setText("hi there").build().toByteArray())
        waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatWrap>().firstOrNull { it.chat.content == "hi there" } }
        assertTrue(top.viewModel.publicChatList.any { it is PublicChatEnterWrap && it.user.userId == 12L })

        // my own line: typed and sent from the input bar
        top.requireView().findViewById<android.view.View>(R.id.ivChat).performClick()
        top.requireView().findViewById<EditText>(R.id.editInput).setText("hello all")
        top.requireView().findViewById<android.view.View>(R.id.tvSend).performClick()
        val mine = waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatWrap>().firstOrNull { it.chat.content == "hello all" } }
        assertEquals(11L, mine.chat.fromUserId)

        // leaving: the socket room, the voice channel and the screen
        activity.exit()
        assertTrue(activity.isFinishing)
        assertNull(RtcEngine.getInstance().channel)
    }

    @Test
    fun micSeatsAndSwitchWhileOnMic() {
        val activity = enter(7, 8)
        // take seat 3: it shows me, and I speak on the engine
        RoomSocket.micUp(3)
        waitFor { seatName(activity, 3)?.takeIf { it == "user11" } }
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, RtcEngine.getInstance().clientRole)
        // the owner locks seat 5: it shows locked
        owner(4060 to MicLockReq.newBuilder().setMicOrder(5).build().toByteArray())
        waitFor { seatName(activity, 5)?.takeIf { it == "已锁" } }

        // on a mic the room can't be switched
        val slide = activity.findViewById<RoomSlideLayout>(R.id.roomSlideLayout)
        slide.slide(1)
        assertEquals("正在麦上，无法切换房间", ShadowToast.getTextOfLatestToast())
        assertEquals(7L, activity.viewModel.room?.roomId)

        // off the mic the seat empties, and the next room can be entered
        RoomSocket.micDown()
        waitFor { seatName(activity, 3)?.takeIf { it == "3号麦" } }
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, RtcEngine.getInstance().clientRole)
        slide.slide(1)
        waitFor { activity.curRoomId.takeIf { it == 8L } }
        assertEquals("Talk 8", activity.roomMainFragment!!.topLayerFragment!!.requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
    }

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
