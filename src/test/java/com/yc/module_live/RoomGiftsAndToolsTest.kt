/*
 * Exercises the live room screens end to end against a StubServer. Most tests enter a room as user
 * 11 through RoomActivity and may add other users as plain websocket clients that send the same
 * frames. They then click through the top layer's dialogs and check both the views and the
 * server's JSON state. setUp seeds three users and two rooms, wires up LiveSession, Retrofit,
 * Fresco, the router, the gift and emoji lists and the app socket, and waits for the socket and
 * the gifts. tearDown closes the clients and room screens before logging out.
 */
package com.yc.module_live

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils
import com.cydatia.stub.StubServer
import com.cydatia.stub.frame
import com.cydatia.stub.rooms
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.EnterRoomReq
import com.yc.module_base.pb.MicUpReq
import com.yc.module_base.pb.NotifySendGift
import com.yc.module_base.pb.SendGiftReq
import com.yc.module_base.pb.StartRoomPkReq
import com.yc.module_base.utils.EmojiManager
import com.yc.module_base.websocket.AppSocket
import com.yc.module_base.websocket.CODE_ROOM_PWD_FAILED
import com.yc.module_base.websocket.CODE_SUCC
import com.yc.module_base.websocket.DiaochanSocket
import com.yc.module_live.model.PublicChatOtherWrap
import com.yc.module_live.model.PublicChatWinWrap
import com.yc.module_live.model.PublicChatWrap
import com.yc.module_live.model.RoomRankUserWarp
import com.yc.module_live.report.FeedBackActivity
import com.yc.module_live.view.RoomActivity
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.view.dress.RoomDressActivity
import com.yc.module_live.view.pwd.RoomManagePwdActivity
import com.yc.module_live.view.rank.RoomRankActivity
import com.yc.module_live.view.rank.RoomRankListFragment
import com.yc.module_live.view.toplayer.TopLayerFragment
import com.yc.module_live.view.updateinfo.UpdateRoomProfileActivity
import com.yc.networklibrary.remote.RetrofitManager
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.module_base.model.SocketMsg
import io.agora.rtc.RtcEngine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** The room's gifts, barrages, emoji, games, rank, tools and own screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomGiftsAndToolsTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server and gets its
     * own copy of the fixtures that setUp writes.
     */
    private val server = StubServer().start()
    private val http = OkHttpClient()
    /**
     * Plain client sockets opened by client; tearDown closes all of them, and send writes to the
     * last one.
     */
    private val sockets = ArrayList<WebSocket>()
    /**
     * Every RoomActivity that enter builds, kept so that tearDown can exit and destroy each one.
     */
    private val controllers = ArrayList<ActivityController<RoomActivity>>()

    @Before
    fun setUp() {
        // Registers a user with token t<id> and the given coins. The JsonObject stays live in
        // server.users, so tests read and change coin, package and reports on it directly.
        fun user(id: Long, coin: Long) = JsonObject().apply {
            addProperty("userId", id); addProperty("nickName", "user$id"); addProperty("token", "t$id"); addProperty("coin", coin)
            server.users[id] = this; server.tokens["t$id"] = id
        }
        user(11, 3000); user(12, 0); user(13, 100)
        // Room 7 is owned by user 12 and room 9 by user 11, the logged-in user. That is why the
        // manager tools are tested in room 9 and a plain user's tools in room 7.
        for ((roomId, owner) in listOf(7L to 12L, 9L to 11L)) server.rooms[roomId] = JsonObject().apply {
            addProperty("roomId", roomId); addProperty("roomName", "Lobby$roomId"); addProperty("roomTitle", "Talk $roomId"); addProperty("ownerId", owner)
        }
        val config = post("api/app/config", "{}")
        LiveSession.setConfig(Gson().fromJson(config["data"], AppConfig::class.java))
        LiveSession.setUser(User(userId = 11, nickName = "user11", token = "t11"))
        RetrofitManager.init(server.baseUrl)
        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        RouterInit.init(RuntimeEnvironment.getApplication())
        Utils.init(RuntimeEnvironment.getApplication())
        GiftManager.getGiftList()
        EmojiManager.initEmojiList()
        AppSocket.logIn(RuntimeEnvironment.getApplication())
        // Waits on both the connection and a non-empty gift list, because the gift tests pick
        // gifts from the grid by position.
        waitFor { DiaochanSocket.INSTANCE.isConnected().takeIf { it && GiftManager.getAllGiftList().isNotEmpty() } }
    }

    @After
    fun tearDown() {
        sockets.forEach { it.close(1000, null) }
        // no room screen of this test may hear the next test's socket
        controllers.forEach { runCatching { it.get().takeIf { a -> !a.isFinishing }?.exit(); it.pause().stop().destroy() } }
        AppSocket.logOut()
        server.shutdown()
    }

    /**
     * Posts JSON to a server path, adds the token header only when a token is given, and returns
     * the parsed body.
     */
    private fun post(path: String, json: String, token: String? = null): JsonObject =
        http.newCall(Request.Builder().url(server.baseUrl + path).apply { token?.let { header("token", it) } }.post(json.toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun enter(roomId: Long): TopLayerFragment {
        val room = Room(roomId = roomId)
        // room_list carries only this room; setup drives the activity through its lifecycle up to
        // resumed.
        val activity = Robolectric.buildActivity(RoomActivity::class.java, Intent().putExtra("room_info", room).putExtra("room_list", arrayListOf(room))).setup().also { controllers.add(it) }.get()
        waitFor { activity.curRoomId.takeIf { it == roomId } }
        // Waits past the activity's room id until the top layer fragment exists and its view model
        // holds this room.
        return waitFor { activity.roomMainFragment?.topLayerFragment?.takeIf { it.viewModel.room?.roomId == roomId } }
    }

    /** another user on a plain socket in [roomId]; the ids and codes of what it gets */
    private fun client(uid: Long, roomId: Long, pwd: String = ""): MutableList<BusinessRes> {
        // CopyOnWriteArrayList because OkHttp adds replies on its own thread while the test reads
        // the list.
        val got = CopyOnWriteArrayList<BusinessRes>()
        val ws = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) { got.add(BusinessRes.parseFrom(bytes.toByteArray())) }
        })
        sockets.add(ws)
        ws.send(frame(1000, AuthReq.newBuilder().setUid(uid).setToken("t$uid").build().toByteArray()).toByteString())
        ws.send(frame(4001, EnterRoomReq.newBuilder().setRoomId(roomId).setPwd(pwd).build().toByteArray()).toByteString())
        // Returns only after the enter reply arrives, so later frames and checks follow it; the
        // returned list keeps filling afterwards.
        waitFor { got.firstOrNull { it.msgId == 4001 } }
        return got
    }

    /** a frame from the last plain socket */
    private fun send(type: Int, body: ByteArray) = sockets.last().send(frame(type, body).toByteString())

    /**
     * Depth-first texts of every TextView under this view, used to find rows and barrages by their
     * visible text.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Waits until the layout manager has laid out position i.
     */
    private fun RecyclerView.item(i: Int): View = waitFor { layoutManager?.findViewByPosition(i) }

    @Test
    fun giftsBalanceBackpackLuckyAndRecharge() {
        // Gives user 11 a package of three of gift 3, which the backpack tab lists.
        server.users[11L]!!.add("package", JsonArray().apply { add(JsonObject().apply { addProperty("giftId", 3); addProperty("num", 3) }) })
        LiveSession.setIsOpenSpecial(true)
        val top = enter(7)
        val other = client(13, 7)
        top.showGiftViewDialog()
        val dialog = top.giftViewDialog!!
        val gifts = dialog.findViewById<RecyclerView>(R.id.recyclerGift)
        // 520 roses to the host: balance lowered, the channel row and the public line for me, the notice for the room
        gifts.item(0).performClick()
        repeat(4) { dialog.findViewById<View>(R.id.tvGiftCount).performClick() }
        dialog.findViewById<View>(R.id.giftSend).performClick()
        // 2480 is 3000 less 520, at one coin per rose.
        waitFor { dialog.findViewById<TextView>(R.id.billCount).text.takeIf { it == "2480" } }
        // The first lambda only builds the timeout message, listing the chat lines seen so far.
        waitFor({ top.viewModel.publicChatList.map { (it as? PublicChatWrap)?.chat?.content ?: it.javaClass.simpleName } }) { top.viewModel.publicChatList.filterIsInstance<PublicChatWrap>().firstOrNull { it.chat.content == "送出玫瑰x520" } }
        assertTrue(top.requireView().findViewById<View>(R.id.rlGiftContainer).texts().contains("user11"))
        // User 13's client must receive the gift notice 4013 as well.
        waitFor { other.firstOrNull { it.msgId == 4013 } }
        // a luxury car plays the big-gift animation
        gifts.item(3).performClick()
        repeat(2) { dialog.findViewById<View>(R.id.tvGiftCount).performClick() }
        dialog.findViewById<View>(R.id.giftSend).performClick()
        waitFor { top.requireView().findViewById<View>(R.id.bigGiftView).takeIf { it.visibility == View.VISIBLE } }
        // ten lucky hearts: the tenth wins five times, shown in the channel and the public chat
        gifts.item(1).performClick()
        dialog.findViewById<View>(R.id.tvGiftCount).performClick()
        dialog.findViewById<View>(R.id.giftSend).performClick()
        val win = waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatWinWrap>().firstOrNull() }
        assertEquals(5, win.gift.luckyMulti)
        waitFor { top.requireView().findViewById<View>(R.id.rlGiftContainer).texts().firstOrNull { it == "中50大奖" } }
        waitFor { dialog.findViewById<TextView>(R.id.billCount).text.takeIf { it == "1430" } }
        // a backpack gift: its count goes down, the coins stay
        dialog.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { gifts.adapter?.itemCount?.takeIf { it == 1 } }
        gifts.item(0).performClick()
        repeat(5) { dialog.findViewById<View>(R.id.tvGiftCount).performClick() }
        dialog.findViewById<View>(R.id.giftSend).performClick()
        // The backpack row drops from x3 to x2 while the server balance stays at 1430, so this
        // send used the package, not coins.
        waitFor { gifts.item(0).texts().firstOrNull { it == "x2" } }
        assertEquals(1430L, server.users[11L]!!["coin"].asLong)
        // a castle costs more than is left: the recharge prompt, whose confirm opens the wallet
        dialog.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        gifts.item(4).performClick()
        dialog.findViewById<View>(R.id.giftSend).performClick()
        // Waits until the latest dialog shows the recharge prompt's message.
        val prompt = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<TextView>(com.yc.module_base.R.id.tvSampleMsg)?.text == "交易余额不足,请先充值" } }
        prompt.findViewById<View>(com.yc.module_base.R.id.btnConfirm).performClick()
        // nextStartedActivity consumes one intent per call, so intents for other screens are
        // dropped while polling for the wallet.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className?.endsWith("WalletActivity") == true } }
    }

    @Test
    fun giftFromAUserCard() {
        val top = enter(7)
        val other = client(13, 7)
        // "送礼" on user 13's card: the gift goes to user 13 only
        top.showUserCardDialog(waitFor { top.viewModel.userList.firstOrNull { (it as User).userId == 13L } as User? })
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvCardGift) }.performClick()
        val dialog = waitFor { top.giftViewDialog }
        dialog.findViewById<RecyclerView>(R.id.recyclerGift).item(0).performClick()
        dialog.findViewById<View>(R.id.giftSend).performClick()
        waitFor { other.firstOrNull { it.msgId == 4013 && NotifySendGift.parseFrom(it.body).toUser.userId == 13L } }
        // Exactly one gift notice reaches user 13, and it names 13 as the receiver.
        assertEquals(listOf(13L), other.filter { it.msgId == 4013 }.map { NotifySendGift.parseFrom(it.body).toUser.userId })
    }

    @Test
    fun paidBarrageAndBlindBox() {
        val top = enter(7)
        val other = client(13, 7)
        val flown = CopyOnWriteArrayList<String>()
        // Records the texts of every view added to the barrage layout at the moment it is added,
        // so the check does not rely on the view still being there.
        top.requireView().findViewById<ViewGroup>(R.id.barrageLayout).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { flown.addAll(child.texts()) }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // the input switched to barrage: ten coins go, the room sees it fly by
        top.requireView().findViewById<View>(R.id.ivChat).performClick()
        top.requireView().findViewById<View>(R.id.slideSwitch).performClick()
        top.requireView().findViewById<EditText>(R.id.editInput).setText("hello room")
        top.requireView().findViewById<View>(R.id.tvSend).performClick()
        waitFor({ other.map { it.msgId } }) { flown.firstOrNull { it == "user11：hello room" } }
        // 3000 less the ten-coin barrage is 2990.
        assertEquals(2990L, waitFor { top.viewModel.room?.curUser?.coin?.takeIf { it == 2990L } })
        // the blind box page opens a box for the owner: its picture shows as the room is told (4073), and it hides
        // on its own after three seconds; its barrage tells the gift
        val picture = top.requireView().findViewById<View>(R.id.blindBoxGiftView)
        val shown = CopyOnWriteArrayList<Int>()
        // Notes the picture's visibility at the moment the 4073 message is delivered on the bus;
        // the observer is removed once a value is seen.
        val watch = Observer<LiveBusEvent> { if ((it.any as? SocketMsg)?.msgId == 4073) shown.add(picture.visibility) }
        LiveEventBus.get(LiveBusEvent::class.java).observeForever(watch)
        val opened = post("api/blindBox/open", """{"roomId":7,"toUserId":12,"bt":1}""", "t11")["data"].asJsonObject
        // 2990 less the box is 2890, read from the balance the open call returns.
        assertEquals(2890L, opened["balance"].asLong)
        assertEquals(View.VISIBLE, waitFor { shown.firstOrNull() })
        LiveEventBus.get(LiveBusEvent::class.java).removeObserver(watch)
        waitFor { flown.firstOrNull { it == "user11送给user12的盲盒开出了玫瑰" } }
        assertTrue(other.any { it.msgId == 4073 })
    }

    @Test
    fun userToolsShareAndExchange() {
        val top = enter(7)
        // not a manager: the user tools, without the manager's entries
        top.requireView().findViewById<View>(R.id.ivTools).performClick()
        var tools = ShadowDialog.getLatestDialog()
        // rlPwd is a manager entry, so it is absent for user 11 in user 12's room.
        assertNull(tools.findViewById<View>(R.id.rlPwd))
        // the room voice closes and opens my own voice
        tools.findViewById<View>(R.id.rlRoomVoice).performClick()
        // The first click turns local audio off and marks the room voice closed; the second click
        // turns local audio back on.
        waitFor { RtcEngine.getInstance().takeIf { !it.isLocalAudioEnabled && top.viewModel.room?.isCloseRoomVoice == true } }
        tools.findViewById<View>(R.id.rlRoomVoice).performClick()
        waitFor { RtcEngine.getInstance().takeIf { it.isLocalAudioEnabled } }
        // the exchange page
        tools.findViewById<View>(R.id.rlExchange).performClick()
        // The intent is read without waiting, so the click must start the exchange page at once.
        assertEquals("兑换", shadowOf(top.requireActivity()).nextStartedActivity.getStringExtra("h5_title"))
        // share: the system share carries the room, the copy puts it on the clipboard
        top.requireView().findViewById<View>(R.id.ivTools).performClick()
        tools = ShadowDialog.getLatestDialog()
        tools.findViewById<View>(R.id.rlShare).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(com.yc.module_base.R.id.tvShareSystem) }.performClick()
        val chooser = waitFor { shadowOf(top.requireActivity()).nextStartedActivity }
        // The system share starts a chooser whose EXTRA_INTENT holds the shared text, which ends
        // with room id 7.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("房间ID：7"))
        top.showShareDialog()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(com.yc.module_base.R.id.tvShareCopy) }.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        // The copied text holds the room title Talk 7, set in setUp.
        assertTrue(clip.getItemAt(0).text.toString().contains("Talk 7"))
    }

    @Test
    fun micEmojiOnTheSeatAndInPublicChat() {
        val top = enter(7)
        // Seats user 11 on mic seat 2 through the app's own socket; isUpMicUser then confirms it
        // in the room state.
        RoomSocket.micUp(2)
        waitFor { top.viewModel.room?.isUpMicUser(11) }
        top.requireView().findViewById<View>(R.id.ivEmoji).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The emoji at index 1 must show both as a public chat line and on a seat.
        dialog.findViewById<RecyclerView>(R.id.recyclerView).item(1).performClick()
        waitFor { top.viewModel.publicChatList.filterIsInstance<PublicChatOtherWrap>().firstOrNull { it.content == "user11：[鼓掌]" } }
        // Some seat view under voiceView must show its emoji view.
        assertTrue(top.voiceView!!.findViewsWithId(R.id.ivSeatEmoji).any { it.visibility == View.VISIBLE })
    }

    /**
     * All views with this id, this view first and then its children depth-first.
     */
    private fun View.findViewsWithId(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsWithId(id) } } ?: emptyList())

    @Test
    fun gameListOpensAGamePage() {
        val top = enter(7)
        top.requireView().findViewById<View>(R.id.ivGame).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The second game, at index 1, opens an H5 page whose title and address name game 2.
        dialog.findViewById<RecyclerView>(R.id.recyclerView).item(1).performClick()
        val started = waitFor { shadowOf(top.requireActivity()).nextStartedActivity }
        assertEquals("游戏2", started.getStringExtra("h5_title"))
        assertTrue(started.getStringExtra("h5_url")!!.endsWith("h5/game/2"))
    }

    @Test
    fun roomRankDayWeekAllWithTopThreeApart() {
        // One day in milliseconds; the gifts below are dated now, three days ago and thirty days
        // ago.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        for (id in 14L..17L) server.users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", "user$id") }
        server.rooms[7L]!!.add("gifts", JsonArray().apply {
            // Day page: user 14 500, user 15 300, user 16 200, user 17 100. Week adds user 15's
            // 400 from three days ago, so 15 leads with 700. All adds user 16's 5000 from thirty
            // days ago, so 16 leads with 5200, then 15 with 700, 14 with 500 and 17 with 100.
            listOf(Triple(14L, 500L, now), Triple(15L, 300L, now), Triple(16L, 200L, now), Triple(17L, 100L, now),
                Triple(15L, 400L, now - 3 * day), Triple(16L, 5000L, now - 30 * day)).forEach { (u, v, t) ->
                add(JsonObject().apply { addProperty("userId", u); addProperty("value", v); addProperty("time", t) })
            }
        })
        val app = RuntimeEnvironment.getApplication()
        // Gets the intent through the router, then builds the screen from it with Robolectric.
        app.navigationTo("/module_live/RoomRankActivity") { withLong(RoomRankActivity.ROOM_ID, 7L) }
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(RoomRankActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Shows page i, idles, and returns the resumed rank fragment's list once that list is not
        // empty.
        fun page(i: Int): List<Any> {
            pager.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RoomRankListFragment>().first { it.isResumed }
            return waitFor { fragment.viewModel.list.toList().takeIf { it.isNotEmpty() } }
        }
        // Row 0 is the header with the top three places; the later rows are users from fourth
        // place on.
        fun names(rows: List<Any>) = (rows[0] as RoomRankUserWarp).let { listOf(it.firstAnchor, it.secondAnchor, it.thirdAnchor) }.map { it?.nickName } +
            rows.drop(1).map { (it as User).nickName }
        assertEquals(listOf("user14", "user15", "user16", "user17"), names(page(0)))
        assertEquals(listOf("user15", "user14", "user16", "user17"), names(page(1)))
        val all = page(2)
        // On the all page user 17 is fourth with 100, which is 400 below user 14's 500 in third
        // place, as dValue reports.
        assertEquals(listOf("user16", "user15", "user14", "user17"), names(all))
        // the fourth row shows its place and the gap to the third
        assertEquals(400L, (all[1] as User).dValue)
        // fewer than three: the header keeps empty places and no rows follow
        server.rooms[7L]!!.add("gifts", JsonArray())
        // loadData is called directly on the resumed fragment after the room's gifts are replaced
        // by an empty array.
        activity.supportFragmentManager.fragments.filterIsInstance<RoomRankListFragment>().first { it.isResumed }.loadData(false, true)
        val empty = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RoomRankListFragment>().first { it.isResumed }.viewModel.list.toList().takeIf { (it[0] as RoomRankUserWarp).firstAnchor == null } }
        assertEquals(1, empty.size)
    }

    @Test
    fun managerToolsPasswordPkCloseAndToggles() {
        // Room 9 is owned by user 11, so the manager entries are present.
        val top = enter(9)
        top.requireView().findViewById<View>(R.id.ivTools).performClick()
        var tools = ShadowDialog.getLatestDialog()
        // the password: set through its screen, then asked of whoever enters, then cleared
        tools.findViewById<View>(R.id.rlPwd).performClick()
        val pwdIntent = shadowOf(top.requireActivity()).nextStartedActivity
        assertEquals(RoomManagePwdActivity::class.java.name, pwdIntent.component?.className)
        val pwd = Robolectric.buildActivity(RoomManagePwdActivity::class.java, pwdIntent).setup().get()
        pwd.findViewById<EditText>(R.id.etPwd).setText("1234")
        pwd.findViewById<View>(R.id.tvConfirm).performClick()
        // The password reaches the server's room JSON as pwd.
        waitFor { server.rooms[9L]!!["pwd"]?.asString?.takeIf { it == "1234" } }
        // A client with the wrong password gets CODE_ROOM_PWD_FAILED on its enter reply, and one
        // with 1234 gets CODE_SUCC.
        assertEquals(CODE_ROOM_PWD_FAILED, client(13, 9, "9999").first { it.msgId == 4001 }.code)
        assertEquals(CODE_SUCC, client(13, 9, "1234").first { it.msgId == 4001 }.code)
        // An empty password clears the stored one.
        RoomSocket.changeRoomPwd("")
        waitFor { server.rooms[9L]!!["pwd"]?.asString?.takeIf { it.isEmpty() } }
        // PK: gifts to seats 1-4 heat red, 5-8 blue; each notice keeps the other side; it ends on time
        val guest = client(12, 9)
        // The guest, user 12, takes seat 6 on the blue side, and user 11 then takes seat 2 on the
        // red side.
        send(4050, MicUpReq.newBuilder().setMicOrder(6).build().toByteArray())
        RoomSocket.micUp(2)
        waitFor { top.viewModel.room?.isUpMicUser(12) }
        RoomSocket.startPk(4)
        waitFor { top.requireView().findViewById<TextView>(R.id.tvPk).takeIf { it.visibility == View.VISIBLE } }
        server.users[12L]!!.addProperty("coin", 1000)
        // User 12 needs coins first; three of gift 2 sent to user 11 on seat 2 give the red side
        // 30.
        send(4012, SendGiftReq.newBuilder().setToId(11).setGiftId(2).setNumber(3).build().toByteArray())
        waitFor { top.requireView().findViewById<TextView>(R.id.tvPk).text.takeIf { it == "30 : 0" } }
        // Five of gift 1 sent to user 12 on seat 6 add 5 to the blue side, leaving red at 30.
        com.yc.module_base.SendSocket.sendGift(com.yc.module_base.model.Gift(giftId = 1, count = 5, toUserId = 12))
        waitFor { top.requireView().findViewById<TextView>(R.id.tvPk).text.takeIf { it == "30 : 5" } }
        // The guest's client must also have received message 4068.
        assertTrue(guest.any { it.msgId == 4068 })
        // The PK is not stopped by any call; the test waits until tvPk hides on its own.
        waitFor { top.requireView().findViewById<TextView>(R.id.tvPk).takeIf { it.visibility == View.GONE } }
        // the effect and gift toggles flip the session's switches
        top.requireView().findViewById<View>(R.id.ivTools).performClick()
        tools = ShadowDialog.getLatestDialog()
        // The switches are read before the clicks, so the check holds whatever state the session
        // had before.
        val special = LiveSession.getIsOpenSpecial()
        val gift = LiveSession.getIsOpenGift()
        tools.findViewById<View>(R.id.rlEffect).performClick()
        tools.findViewById<View>(R.id.rlGift).performClick()
        assertEquals(!special, LiveSession.getIsOpenSpecial())
        assertEquals(!gift, LiveSession.getIsOpenGift())
        // closing the room: its confirm closes it on the server
        tools.findViewById<View>(R.id.rlClose).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.yc.module_base.R.id.btnConfirm).performClick()
        // The server's room gets isClosed 1, and the screen shows a toast with the closing text.
        waitFor { server.rooms[9L]!!["isClosed"]?.asInt?.takeIf { it == 1 } }
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "房间已关闭" } }
    }

    @Test
    fun dressBackgroundAndMicMode() {
        val top = enter(9)
        // The dress screen gets the room from the top layer's view model.
        val activity = Robolectric.buildActivity(RoomDressActivity::class.java, Intent().putExtra("room", top.viewModel.room)).setup().get()
        // The background list is picked as the recycler that holds two items.
        val backgrounds = waitFor { activity.findViewById<View>(android.R.id.content).findViewsWithId(R.id.recyclerView).firstOrNull { (it as RecyclerView).adapter?.itemCount == 2 } as RecyclerView? }
        backgrounds.item(1).performClick()
        // Clicking the second background sets the room's backgroundPic to bg2.
        waitFor { top.viewModel.room?.backgroundPic?.takeIf { it.endsWith("img/bg2.png") } }
    }

    @Test
    fun createRoomEditProfileAndReport() {
        val app = RuntimeEnvironment.getApplication()
        // create: theme and background picked, the new room is entered
        app.navigationTo("/module_live/create_room_activity")
        // The create screen's class is taken from the started intent, so the test does not need to
        // name it.
        val create = Robolectric.buildActivity(Class.forName(shadowOf(app).nextStartedActivity.component!!.className) as Class<BaseActivity<*>>).setup().get()
        // Index 1 of the three themes is stored as themeId 2, and index 1 of the two backgrounds
        // as bg2.
        val themes = waitFor { create.findViewById<RadioGroup>(R.id.rgTheme).takeIf { it.childCount == 3 } }
        themes.getChildAt(1).performClick()
        waitFor { create.findViewById<RadioGroup>(R.id.rgBackground).takeIf { it.childCount == 2 } }.getChildAt(1).performClick()
        create.findViewById<EditText>(R.id.etRoomTitle).setText("My party")
        create.findViewById<View>(R.id.tvCreate).performClick()
        val room = waitFor { shadowOf(app).nextStartedActivity }.getParcelableExtra<Room>("room_info")!!
        val stored = server.rooms[room.roomId]!!
        // The server stores the title, the theme and owner 11 for the new room.
        assertEquals(listOf("My party", "2", "11"), listOf(stored["roomTitle"].asString, stored["themeId"].asString, stored["ownerId"].asString))
        assertTrue(stored["backgroundPic"].asString.endsWith("img/bg2.png"))
        // edit the profile from inside the room
        val top = enter(room.roomId!!)
        val edit = Robolectric.buildActivity(UpdateRoomProfileActivity::class.java, Intent().putExtra("room", top.viewModel.room)).setup().get()
        assertEquals("My party", edit.findViewById<EditText>(R.id.etRoomTitle).text.toString())
        edit.findViewById<EditText>(R.id.etRoomTitle).setText("Renamed")
        edit.findViewById<View>(R.id.tvUpdate).performClick()
        // The new title shows in the room's nickname view, and the edit screen finishes.
        waitFor { top.requireView().findViewById<TextView>(R.id.tvNickname).text.takeIf { it == "Renamed" } }
        assertTrue(edit.isFinishing)
        // report a user: a type is required, then the report reaches the server
        val report = Robolectric.buildActivity(FeedBackActivity::class.java,
            Intent().putExtra("report_user_id", 13L).putExtra("report_user_name", "user13")).setup().get()
        // A submit with no type chosen leaves no reports on user 13.
        report.findViewById<View>(R.id.tvSubmit).performClick()
        assertNull(server.users[13L]!!["reports"])
        // The choice at index 2 is stored as type 3, filed by user 11.
        report.findViewById<RadioGroup>(R.id.rgReportType).getChildAt(2).performClick()
        report.findViewById<EditText>(R.id.etContent).setText("spam")
        report.findViewById<View>(R.id.tvSubmit).performClick()
        waitFor { report.takeIf { it.isFinishing } }
        val filed = server.users[13L]!!["reports"].asJsonArray[0].asJsonObject
        assertEquals(listOf(3, 11), listOf(filed["type"].asInt, filed["from"].asInt))
        assertFalse(filed["content"].asString.isEmpty())
    }

    /**
     * Works like the other waitFor helpers, but idleFor advances the main looper's clock by 20 ms
     * each round so that delayed posts fall due. state only feeds the timeout message.
     */
    private fun <T> waitFor(state: () -> Any? = { null }, what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out; ${state()}")
    }
}
