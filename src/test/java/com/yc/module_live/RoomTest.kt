/*
 * Tests the room screen under Robolectric against a StubServer, one scenario per test. setUp seeds
 * user 11 and rooms 7 and 8, owned by users 12 and 13, loads the app config from the server and
 * logs the app socket in as user 11. tearDown closes every raw socket, floating window and screen,
 * then logs out and stops the server. Tests enter rooms through RoomManager.start, as a home list
 * would, and act as other users over raw WebSockets: owner() for user 12, and peer() for any user
 * whose responses are recorded. Results are read from views, view models, toasts, dialogs and the
 * RtcEngine, mostly through waitFor.
 */
package com.yc.module_live

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import android.view.KeyEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.stub.roomFollowsOf
import com.cydatia.module_home.view.HomeRepository
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.lzf.easyfloat.EasyFloat
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.manager.ActivityManager
import com.yc.module_base.model.BottomApplyStatus
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.ChatBanReq
import com.yc.module_base.pb.InviteMicReq
import com.yc.module_base.pb.InviteVideoShowReq
import com.yc.module_base.pb.KickMicReq
import com.yc.module_base.pb.MicUnLockReq
import com.yc.module_base.pb.MicUpReq
import com.yc.module_base.pb.NotifyChangeAppStatus
import com.yc.module_base.pb.OptMicUpApplyReq
import com.yc.module_base.pb.RoomRole
import com.yc.module_base.pb.RoomUserKickReq
import com.yc.module_base.pb.SetRoomMemberReq
import com.yc.module_base.utils.RoomManager
import com.yc.module_live.model.PublicChatLeaveWrap
import com.yc.module_live.model.PublicChatOtherWrap
import com.yc.module_live.view.live.LiveFragment
import com.yc.module_live.view.preview.LiveDialogFragment
import com.yc.module_live.view.pwd.RoomPasswordView
import com.yc.module_live.view.user.member.MemberUserFragment
import com.yc.module_live.view.user.online.OnlineUserFragment
import com.yc.networklibrary.remote.RetrofitManager
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import com.blankj.utilcode.util.Utils
import com.cydatia.stub.StubServer
import com.cydatia.stub.banners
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
    /**
     * These are instance fields, so each test gets its own server, which tearDown shuts down.
     */
    private val server = StubServer().start()
    private val http = OkHttpClient()
    /**
     * User 12's socket, opened by the first owner() call and null until then.
     */
    private var other: WebSocket? = null
    /**
     * Set by open(), which makes it the latest screen; tearDown exits it, and tests drive its
     * lifecycle.
     */
    private var controller: ActivityController<RoomActivity>? = null

    /**
     * Builds a user with 100 coins and registers it under its id and its token, so both HTTP and
     * socket auth know it; calling it again for an id replaces the entry. Tests later change these
     * objects through server.users, as superAdminKicks does.
     */
    private fun user(id: Long, token: String) = JsonObject().apply {
        addProperty("userId", id); addProperty("nickName", "user$id"); addProperty("token", token); addProperty("coin", 100)
        server.users[id] = this; server.tokens[token] = id
    }

    @Before
    fun setUp() {
        user(11, "t11")
        // Rooms 7 and 8 get owners 12 and 13 (roomId + 5) with tokens t12 and t13, and the titles
        // Talk 7 and Talk 8 that tests read back from tvNickname.
        for (roomId in listOf(7L, 8L)) {
            user(roomId + 5, "t${roomId + 5}")
            server.rooms[roomId] = JsonObject().apply {
                addProperty("roomId", roomId); addProperty("roomName", "Lobby$roomId"); addProperty("roomTitle", "Talk $roomId")
                addProperty("ownerId", roomId + 5)
            }
        }
        // The config comes from a plain OkHttp POST; only its data member is mapped to AppConfig.
        val config = http.newCall(Request.Builder().url(server.baseUrl + "api/app/config").post("{}".toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
        LiveSession.setConfig(Gson().fromJson(config, AppConfig::class.java))
        // The same user and token as in the server maps: user 11 with t11, on LiveSession and in
        // the cache.
        LiveSession.user = User(userId = 11, nickName = "user11", token = "t11")
        Cache.put("user_token", "t11")
        RetrofitManager.init(server.baseUrl)
        RouterInit.init(RuntimeEnvironment.getApplication())
        // ActivityManager is registered with the application before any screen opens.
        ActivityManager.register(RuntimeEnvironment.getApplication())
        Utils.init(RuntimeEnvironment.getApplication())
        AppSocket.logIn(RuntimeEnvironment.getApplication())
        // Each test starts only once DiaochanSocket reports connected.
        waitFor { DiaochanSocket.INSTANCE.isConnected().takeIf { it } }
    }

    @After
    fun tearDown() {
        // Teardown order: raw sockets first, then floating windows, then the room exit if the
        // screen still runs, then the remaining screens; logout and server shutdown come last.
        other?.close(1000, null)
        peers.values.forEach { it.ws.close(1000, null) }
        EasyFloat.dismiss(null, true)
        // exit() is skipped when the activity is already finishing, as after a kick or a back
        // press into the floating window.
        controller?.get()?.takeIf { !it.isFinishing }?.exit()
        // no room screen of this test may hear the next test's socket
        closeScreens()
        AppSocket.logOut()
        server.shutdown()
    }

    /** as a home list does on a tap: RoomManager.start with the list, then the activity it starts */
    private fun enter(vararg rooms: Long, wait: Boolean = true): RoomActivity {
        // The list holds bare Rooms with ids only. The first is the one started, and the rest are
        // where a slide can go, as room 8 in micSeatsAndSwitchWhileOnMic.
        val list = ArrayList(rooms.map { Room(roomId = it) })
        RoomManager.start(RuntimeEnvironment.getApplication(), list[0], list)
        // RoomManager.start launches an activity on the application; its intent is taken from the
        // shadow and opened here. With wait false, the caller does not wait for curRoomId.
        return open(waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, if (wait) rooms[0] else null)
    }

    /**
     * Opens RoomActivity through openScreen and stores the controller. When roomId is given it
     * waits until curRoomId equals it; with null it returns at once.
     */
    private fun open(intent: Intent, roomId: Long?): RoomActivity {
        controller = openScreen(RoomActivity::class.java, intent)
        val activity = controller!!.get()
        roomId?.let { id -> waitFor { activity.curRoomId.takeIf { it == id } } }
        return activity
    }

    /** another user on a plain socket, with the messages it got */
    private class Peer(val ws: WebSocket, val res: MutableList<BusinessRes>) {
        /**
         * Reads the msgIds while holding the list's own lock, since OkHttp adds to the list from
         * its reader thread while the test polls.
         */
        val got: List<Int> get() = synchronized(res) { res.map { it.msgId } }
        /**
         * Sends a protobuf message in a frame of the given type.
         */
        fun send(type: Int, body: com.google.protobuf.MessageLite) = ws.send(frame(type, body.toByteArray()).toByteString())
    }

    /**
     * Peers are keyed by user id: getOrPut reuses a user's socket, and tearDown closes all of
     * them.
     */
    private val peers = HashMap<Long, Peer>()

    /**
     * Returns the peer for uid, creating it on first use. The new socket authenticates with token
     * t<uid>, enters roomId, and parses each binary message as a BusinessRes into a shared list;
     * roomId is not used for an existing peer. Each call waits until a 4001 response is recorded
     * before it sends the extra frames, so those frames follow the enter.
     */
    private fun peer(uid: Long, roomId: Long, vararg frames: Pair<Int, ByteArray>): Peer {
        val p = peers.getOrPut(uid) {
            val got = java.util.Collections.synchronizedList(ArrayList<BusinessRes>())
            val ws = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
                // Only binary messages are handled; text messages are not recorded.
                override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
                    got.add(BusinessRes.parseFrom(bytes.toByteArray()))
                }
            })
            ws.send(frame(1000, AuthReq.newBuilder().setUid(uid).setToken("t$uid").build().toByteArray()).toByteString())
            ws.send(frame(4001, EnterRoomReq.newBuilder().setRoomId(roomId).build().toByteArray()).toByteString())
            Peer(ws, got)
        }
        waitFor { p.got.takeIf { 4001 in it } }
        frames.forEach { p.ws.send(frame(it.first, it.second).toByteString()) }
        return p
    }

    /**
     * The room's top layer fragment; it throws if roomMainFragment or its topLayerFragment is
     * null.
     */
    private fun RoomActivity.top() = roomMainFragment!!.topLayerFragment!!

    private fun RoomActivity.click(id: Int) = top().requireView().findViewById<android.view.View>(id).performClick()

    /**
     * Contents of the PublicChatOtherWrap lines, where notices such as kicks, bans and role
     * changes are matched.
     */
    private fun publicTexts(activity: RoomActivity) = activity.top().viewModel.publicChatList.filterIsInstance<PublicChatOtherWrap>().map { it.content }

    /** the shown dialog's view with this id, clicked */
    private fun clickInDialog(id: Int) {
        // Waits for the latest dialog to be showing and to contain the view, clicks it, and then
        // idles the main looper so the click's posted work runs before the next step.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(id) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** user 12, the owner of room 7, on a plain socket */
    private fun owner(vararg frames: Pair<Int, ByteArray>) {
        // The socket opens once per test as user 12 and enters room 7; later calls only send
        // frames. Unlike peer(), it records no responses and does not wait for the enter.
        if (other == null) {
            other = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
            other!!.send(frame(1000, AuthReq.newBuilder().setUid(12).setToken("t12").build().toByteArray()).toByteString())
            other!!.send(frame(4001, EnterRoomReq.newBuilder().setRoomId(7).build().toByteArray()).toByteString())
        }
        frames.forEach { other!!.send(frame(it.first, it.second).toByteString()) }
    }

    /**
     * A depth-first walk of the voice view that collects every view with this id in layout order,
     * so index n is the nth seat's view, as used for ivSeatVideo.
     */
    private fun seatViews(activity: RoomActivity, id: Int): List<android.view.View> {
        val found = ArrayList<android.view.View>()
        fun walk(v: android.view.View) {
            if (v.id == id) found.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.top().voiceView!!)
        return found
    }

    /**
     * The label of seat order, or null when there is no voice view or no such seat; order 0 is the
     * first seat label found.
     */
    private fun seatName(activity: RoomActivity, order: Int): String? =
        activity.roomMainFragment?.topLayerFragment?.voiceView?.let { v -> v.findViewsWithText(order) }

    /**
     * Collects the tvSeatName views depth-first and returns the text at index order. With nine
     * seats, order 9 gives null, as enterChatAndLeave checks.
     */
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
        // enter waits until curRoomId is 7 before any view is read.
        val activity = enter(7)
        val top = activity.roomMainFragment!!.topLayerFragment!!
        // the room's title and id, its nine seats, the voice channel joined on the engine
        assertEquals("Talk 7", top.requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals("ID：7", top.requireView().findViewById<TextView>(R.id.tvRoomId).text.toString())
        assertEquals("主持", seatName(activity, 0))
        assertEquals("8号麦", seatName(activity, 8))
        assertNull(seatName(activity, 9))
        // The engine's channel is room_7 while the room is open, and null once it has been exited.
        assertEquals("room_7", RtcEngine.getInstance().channel)

        // the owner comes in and says something; both show in the public list
        owner(4014 to SayTextReq.newBuilder().setText("hi there").build().toByteArray())
        // owner() records nothing, so the test polls the view model's list for the owner's text
        // line.
        waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatWrap>().firstOrNull { it.chat.content == "hi there" } }
        assertTrue(top.viewModel.publicChatList.any { it is PublicChatEnterWrap && it.user.userId == 12L })

        // my own line: typed and sent from the input bar
        top.requireView().findViewById<android.view.View>(R.id.ivChat).performClick()
        top.requireView().findViewById<EditText>(R.id.editInput).setText("hello all")
        top.requireView().findViewById<android.view.View>(R.id.tvSend).performClick()
        // The sent line comes back into the list with fromUserId 11.
        val mine = waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatWrap>().firstOrNull { it.chat.content == "hello all" } }
        assertEquals(11L, mine.chat.fromUserId)

        // leaving: the socket room, the voice channel and the screen
        activity.exit()
        assertTrue(activity.isFinishing)
        assertNull(RtcEngine.getInstance().channel)
    }

    @Test
    fun micSeatsAndSwitchWhileOnMic() {
        // Two rooms, so a slide has room 8 to go to.
        val activity = enter(7, 8)
        // take seat 3: it shows me, and I speak on the engine
        RoomSocket.micUp(3)
        // Seat 3's label turns to the nickname once the server's answer is applied; by then the
        // engine role is broadcaster.
        waitFor { seatName(activity, 3)?.takeIf { it == "user11" } }
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, RtcEngine.getInstance().clientRole)
        // the owner locks seat 5: it shows locked
        owner(4060 to MicLockReq.newBuilder().setMicOrder(5).build().toByteArray())
        waitFor { seatName(activity, 5)?.takeIf { it == "已锁" } }

        // on a mic the room can't be switched
        val slide = activity.findViewById<RoomSlideLayout>(R.id.roomSlideLayout)
        // slide(1) aims at the next room in the list; while on a mic it is refused with a toast,
        // and the room id stays 7.
        slide.slide(1)
        assertEquals("正在麦上，无法切换房间", ShadowToast.getTextOfLatestToast())
        assertEquals(7L, activity.viewModel.room?.roomId)

        // off the mic the seat empties, and the next room can be entered
        RoomSocket.micDown()
        // After micDown the label goes back to the numbered seat label and the role to audience;
        // only then does the same slide reach room 8 and show its title.
        waitFor { seatName(activity, 3)?.takeIf { it == "3号麦" } }
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, RtcEngine.getInstance().clientRole)
        slide.slide(1)
        waitFor { activity.curRoomId.takeIf { it == 8L } }
        assertEquals("Talk 8", activity.roomMainFragment!!.topLayerFragment!!.requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
    }

    @Test
    fun passwordRoom() {
        // User 14 owns room 9, with password 123 in tab 102. The room is read through
        // getHomeRoomList for that tab, so it carries what the home list would pass.
        user(14, "t14")
        server.rooms[9] = JsonObject().apply {
            addProperty("roomId", 9); addProperty("roomTitle", "Locked"); addProperty("ownerId", 14); addProperty("pwd", "123"); addProperty("tabId", 102)
        }
        // tapped in its home tab's list
        val room = kotlinx.coroutines.runBlocking { HomeRepository().getHomeRoomList(PostRoomListBody(1, 102)) }.data!!.data!!.first { it.roomId == 9L }
        RoomManager.start(RuntimeEnvironment.getApplication(), room, arrayListOf(room))
        // Opened without waiting for curRoomId, which stays 0 until the right password is given.
        val activity = open(waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, null)
        val pwdView = activity.findViewById<RoomPasswordView>(R.id.roomPasswordView)
        waitFor { pwdView.takeIf { it.visibility == android.view.View.VISIBLE } }
        // a wrong password is refused: the view asks again, empty
        pwdView.findViewById<EditText>(R.id.etPwd).setText("000")
        pwdView.findViewById<android.view.View>(R.id.tvPwdConfirm).performClick()
        // A refused password clears the input, so the poll waits for empty text.
        waitFor { pwdView.findViewById<EditText>(R.id.etPwd).text.takeIf { it.isEmpty() } }
        assertEquals(0L, activity.curRoomId)
        // the right one enters and closes the view
        pwdView.findViewById<EditText>(R.id.etPwd).setText("123")
        pwdView.findViewById<android.view.View>(R.id.tvPwdConfirm).performClick()
        waitFor { activity.curRoomId.takeIf { it == 9L } }
        assertEquals(android.view.View.GONE, pwdView.visibility)
        assertEquals("Locked", activity.top().requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
    }

    @Test
    fun passwordRoomAfterASlide() {
        user(14, "t14")
        server.rooms[9] = JsonObject().apply { addProperty("roomId", 9); addProperty("roomTitle", "Locked"); addProperty("ownerId", 14); addProperty("pwd", "123") }
        // Room 9 is second in the list, so its password view appears only after the slide.
        val activity = enter(7, 9)
        // from an open room into the locked one: the password asked there enters it
        activity.findViewById<RoomSlideLayout>(R.id.roomSlideLayout).slide(1)
        val pwdView = activity.findViewById<RoomPasswordView>(R.id.roomPasswordView)
        waitFor { pwdView.takeIf { it.visibility == android.view.View.VISIBLE } }
        pwdView.findViewById<EditText>(R.id.etPwd).setText("123")
        pwdView.findViewById<android.view.View>(R.id.tvPwdConfirm).performClick()
        waitFor { activity.curRoomId.takeIf { it == 9L } }
        assertEquals(android.view.View.GONE, pwdView.visibility)
    }

    @Test
    fun publicNoticesBansAndKicks() {
        user(13, "t13")
        val activity = enter(7)
        val owner = peer(12, 7)
        val guest = peer(13, 7)
        // The guest's enter notice is awaited before the kick, so the leave line that follows is
        // user 13's.
        waitFor { activity.top().viewModel.publicChatList.filterIsInstance<PublicChatEnterWrap>().firstOrNull { it.user.userId == 13L } }
        // the owner kicks the guest: everyone sees it, the guest's leave shows too
        owner.send(4009, RoomUserKickReq.newBuilder().setUserId(13).build())
        waitFor { publicTexts(activity).firstOrNull { it == "user13被踢出房间" } }
        waitFor { activity.top().viewModel.publicChatList.filterIsInstance<PublicChatLeaveWrap>().firstOrNull { it.user.userId == 13L } }
        // the owner bans me: the line shows, and my next line is refused
        owner.send(4023, ChatBanReq.newBuilder().setTarget(11).setBan(true).build())
        waitFor { publicTexts(activity).firstOrNull { it == "user11已被禁言" } }
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast())
        // The count of 4015 responses on the owner's socket before the refused line; an unchanged
        // count afterwards shows nothing was relayed.
        val before = owner.got.count { it == 4015 }
        RoomSocket.sayText("anyone?", null)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "聊天被禁言" } }
        assertEquals(before, owner.got.count { it == 4015 })
        // kicked myself: I leave the room
        owner.send(4009, RoomUserKickReq.newBuilder().setUserId(11).build())
        // A kick of user 11 finishes the activity and leaves the voice channel; the guest's socket
        // has recorded a 4010 response.
        waitFor { activity.isFinishing.takeIf { it } }
        assertNull(RtcEngine.getInstance().channel)
        assertTrue(guest.got.contains(4010))
    }

    @Test
    fun micApplyAcceptInviteAndMute() {
        val activity = enter(7)
        val owner = peer(12, 7)
        // I apply from the bottom mic button; the owner accepts: I sit on the first free seat
        activity.click(R.id.ivMic)
        // The mic button sends an apply: the owner's socket records 4047, and the room's bottom
        // status turns to APPLYING.
        waitFor { owner.got.takeIf { 4047 in it } }
        waitFor { activity.viewModel.room?.takeIf { it.bottomVoiceStatus == BottomApplyStatus.APPLYING.status } }
        owner.send(4048, OptMicUpApplyReq.newBuilder().setTarget(11).setAccept(true).build())
        // Once the owner accepts, user 11 appears on seat 1.
        waitFor { seatName(activity, 1)?.takeIf { it == "user11" } }
        // muting myself from the same button
        activity.click(R.id.ivMic)
        // A second click on the same button, now seated, turns local audio off on the engine.
        waitFor { RtcEngine.getInstance().takeIf { !it.isLocalAudioEnabled } }
        // the owner takes me down, then invites me: I confirm and sit again
        owner.send(4056, KickMicReq.newBuilder().setUserid(11).build())
        waitFor { seatName(activity, 1)?.takeIf { it == "1号麦" } }
        owner.send(4052, InviteMicReq.newBuilder().setInvitee(11).build())
        // The invite opens a confirm dialog, and its btnConfirm puts user 11 back on seat 1.
        clickInDialog(R.id.btnConfirm)
        waitFor { seatName(activity, 1)?.takeIf { it == "user11" } }
        // a seat locked and unlocked again
        owner.send(4060, MicLockReq.newBuilder().setMicOrder(4).build())
        waitFor { seatName(activity, 4)?.takeIf { it == "已锁" } }
        owner.send(4062, MicUnLockReq.newBuilder().setMicOrder(4).build())
        waitFor { seatName(activity, 4)?.takeIf { it == "4号麦" } }
    }

    @Test
    fun usersListsAndCardActions() {
        // User 11 owns room 7 here, with user 12 as a member, so the member list holds both.
        server.rooms[7]!!.addProperty("ownerId", 11)
        server.rooms[7]!!.add("members", com.google.gson.JsonArray().apply { add(12) })
        val activity = enter(7)
        peer(12, 7)
        val recyclerUser = activity.top().requireView().findViewById<RecyclerView>(R.id.recyclerUser)
        // userList holds User items; user 12 must be in it before the lists open.
        waitFor { activity.top().viewModel.userList.firstOrNull { (it as User).userId == 12L } }
        // the lists: online, queue and members (an owner sees all three)
        activity.click(R.id.tvUserCount)
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<OnlineUserFragment>().firstOrNull()?.list?.firstOrNull { (it as User).userId == 12L } }
        // Page 2 of the dialog's pager is the member list, ordered owner 11 then 12.
        ShadowDialog.getLatestDialog().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 2
        val members = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MemberUserFragment>().firstOrNull()?.list?.takeIf { it.size == 2 } }
        assertEquals(listOf(11L, 12L), members.map { (it as User).userId })
        ShadowDialog.getLatestDialog().dismiss()
        // the card of user 12, from the online row: make a manager, ban, kick
        fun card(action: Int) {
            // Idles the looper, looks up user 12's current index in userList, clicks that row to
            // open the card, then clicks the action in the card dialog; the index is looked up
            // again on each call.
            shadowOf(Looper.getMainLooper()).idle()
            val at = activity.top().viewModel.userList.indexOfFirst { (it as User).userId == 12L }
            recyclerUser.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            clickInDialog(action)
        }
        card(R.id.tvCardManager)
        waitFor { publicTexts(activity).firstOrNull { it == "user12被设为管理员" } }
        card(R.id.tvCardSilence)
        waitFor { publicTexts(activity).firstOrNull { it == "user12已被禁言" } }
        card(R.id.tvCardKick)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "踢出成功" } }
        // After the kick toast, user 12 is gone from userList.
        assertTrue(activity.top().viewModel.userList.none { (it as User).userId == 12L })
    }

    @Test
    fun superAdminKicks() {
        // User 11's server record gets userStatus 1 before entering; user 13's card then offers
        // tvAdminKick.
        server.users[11]!!.addProperty("userStatus", 1)
        user(13, "t13")
        val activity = enter(7)
        val guest = peer(13, 7)
        waitFor { activity.top().viewModel.userList.firstOrNull { (it as User).userId == 13L } }
        // User 13's position in userList is used as the adapter position of its row.
        val at = activity.top().viewModel.userList.indexOfFirst { (it as User).userId == 13L }
        activity.top().requireView().findViewById<RecyclerView>(R.id.recyclerUser).findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        clickInDialog(R.id.tvAdminKick)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "踢出成功" } }
        waitFor { guest.got.takeIf { 4010 in it } }
    }

    @Test
    fun followLoveNoticeAndInfo() {
        server.rooms[7]!!.addProperty("roomNotice", "be kind")
        // User 12 enters and takes seat 0 before user 11 comes in, and the test waits for 4050 in
        // its responses.
        val owner = peer(12, 7, 4050 to MicUpReq.newBuilder().setMicOrder(0).build().toByteArray())
        waitFor { owner.got.takeIf { 4050 in it } }
        val activity = enter(7)
        val top = activity.top()
        // follow the room: the icon turns to followed
        val ivFollow = top.requireView().findViewById<ImageView>(R.id.ivFollow)
        waitFor { ivFollow.takeIf { it.visibility == android.view.View.VISIBLE } }
        // The shadow's createdFromResId identifies the icon: add-follow before the click,
        // icon_room_no_follow after it, and the server then lists room 7 among user 11's follows.
        assertEquals(R.drawable.icon_room_anchor_add_follow, shadowOf(ivFollow.drawable).createdFromResId)
        ivFollow.performClick()
        waitFor { ivFollow.takeIf { shadowOf(it.drawable).createdFromResId == R.drawable.icon_room_no_follow } }
        assertTrue(7L in server.roomFollowsOf(11))
        // ten seconds in, the love-the-host dialog; confirming sends the hug gift and does not ask again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        clickInDialog(R.id.tvConfirm)
        waitFor { owner.got.takeIf { 4013 in it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        // the notice, from the room name
        activity.click(R.id.llRoomName)
        assertEquals("be kind", waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvNotice) }.text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // made a manager, I change the room's title in the info dialog
        owner.send(4038, SetRoomMemberReq.newBuilder().setUserId(11).setRole(RoomRole.Admin).build())
        waitFor { activity.viewModel.room?.roomRole?.takeIf { it == RoomRole.Admin.number } }
        top.showRoomInfoDialog()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.etRoomTitle) }.setText("New title")
        clickInDialog(R.id.tvUpdate)
        waitFor { top.requireView().findViewById<TextView>(R.id.tvNickname).text.toString().takeIf { it == "New title" } }
    }

    @Test
    fun videoShowOnInvite() {
        val activity = enter(7)
        val owner = peer(12, 7)
        // User 11 takes seat 3 before the invite arrives.
        RoomSocket.micUp(3)
        waitFor { seatName(activity, 3)?.takeIf { it == "user11" } }
        // the owner invites me to perform; I accept: my video goes out, the others are told
        owner.send(4075, InviteVideoShowReq.newBuilder().setTarget(11).build())
        // Confirming sends a frame the owner records as 4078; videoMicUser becomes user 11, and
        // seat 3's ivSeatVideo shows.
        clickInDialog(R.id.btnConfirm)
        waitFor { owner.got.takeIf { 4078 in it } }
        waitFor { activity.viewModel.room?.videoMicUser?.userId?.takeIf { it == 11L } }
        assertEquals(android.view.View.VISIBLE, seatViews(activity, R.id.ivSeatVideo)[3].visibility)
        // I end it with the close button
        activity.click(R.id.ivCloseLive)
        // The close button sends 4082 to the owner and clears videoMicUser.
        waitFor { owner.got.takeIf { 4082 in it } }
        waitFor { activity.viewModel.room?.takeIf { it.videoMicUser == null } }
    }

    @Test
    fun showLayoutSeatsAreTheServers() {
        // User 11 owns room 7 in this test before it changes the layout.
        server.rooms[7]!!.addProperty("ownerId", 11)
        val activity = enter(7)
        // the show layout keeps nine seats, and the server takes the last of them
        RoomSocket.changeRoomLayout(RoomVoiceViewType.ShowMic.type)
        // Seat 8 is the last of nine; in the ShowMic layout there is no seat 9 label.
        RoomSocket.micUp(8)
        waitFor { seatName(activity, 8)?.takeIf { it == "user11" } }
        assertNull(seatName(activity, 9))
    }

    @Test
    fun broadcastPreviewWithoutLicence() {
        server.rooms[7]!!.addProperty("ownerId", 11)
        val activity = enter(7)
        val guest = peer(12, 7)
        // the show layout, me on its seat; tapping my seat opens the preview with its start dialog
        RoomSocket.changeRoomLayout(RoomVoiceViewType.ShowMic.type)
        RoomSocket.micUp(0)
        waitFor { seatName(activity, 0)?.takeIf { it == "user11" } }
        (activity.top().voiceView!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // The seat click is handled on the looper; then the no-licence toast is read and the
        // LiveFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // no beauty licence: the code's no-licence toast, the preview without a camera
        assertEquals("请检查License授权！", ShadowToast.getTextOfLatestToast())
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().firstOrNull())
        // The LiveDialogFragment's view appears asynchronously. tvStartLive sends a frame the
        // guest records as 4078 and sets videoMicUser to user 11.
        val dialog = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LiveDialogFragment>().firstOrNull()?.view }
        dialog.findViewById<android.view.View>(R.id.tvStartLive).performClick()
        waitFor { guest.got.takeIf { 4078 in it } }
        assertEquals(11L, activity.viewModel.room?.videoMicUser?.userId)
        // Closing the live removes every LiveFragment.
        activity.click(R.id.ivCloseLive)
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().takeIf { it.isEmpty() } }
    }

    @Test
    fun floatWindowOnBackAndReturn() {
        val activity = enter(7)
        val owner = peer(12, 7)
        waitFor { activity.top().viewModel.userList.firstOrNull { (it as User).userId == 12L } }
        // Overlay permission is granted so that back can show the floating window.
        ShadowSettings.setCanDrawOverlays(true)
        // back: I stay in the room behind a floating window
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        val float = EasyFloat.getFloatView()!!
        assertEquals("room_7", RtcEngine.getInstance().channel)
        // The first controller is kept because open() below replaces the field; it is destroyed
        // once the new screen is open.
        val first = controller!!
        // a tap on it opens the room again, without a new enter notice for the others
        val enters = owner.got.count { it == 4002 }
        float.performClick()
        assertNull(EasyFloat.getFloatView())
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(intent.getBooleanExtra("is_float", false))
        val back = open(intent, 7)
        first.pause().stop().destroy()
        // the voice channel goes on through it all
        assertEquals("room_7", RtcEngine.getInstance().channel)
        assertEquals("Talk 7", back.top().requireView().findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals(enters, owner.got.count { it == 4002 })
        // the room in the background: the others are told
        controller!!.pause().stop()
        waitFor { synchronized(owner.res) { owner.res.firstOrNull { it.msgId == 4031 && NotifyChangeAppStatus.parseFrom(it.body).isBackend } } }
    }

    @Test
    fun leavingARoomWithBanners() {
        // Two banners for room 7, with images served from the server's img path.
        for (i in 1..2) server.banners += JsonObject().apply { addProperty("id", 70 + i); addProperty("roomId", 7); addProperty("imgUrl", "${server.baseUrl}img/banner$i.png") }
        val activity = enter(7)
        // the room's banners turn every three seconds; the next turn must not outlive the screen
        waitFor { activity.top().requireView().findViewById<android.view.View>(R.id.roomBanner).takeIf { it.visibility == android.view.View.VISIBLE } }
        // The screen is exited and destroyed first; then four seconds of looper time, longer than
        // one three-second turn, must pass without an error.
        activity.exit()
        controller!!.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    }

    /**
     * Polls for up to ten seconds: each round runs 20 ms of main-looper time, returns the first
     * non-null result, and sleeps 20 ms for socket threads. It throws AssertionError on timeout,
     * so conditions become null through takeIf.
     */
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
