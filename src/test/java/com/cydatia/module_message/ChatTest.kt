/*
 * Exercises private chat end to end under Robolectric, with one StubServer supplying both HTTP and
 * the websocket. `setUp` registers users 11, 12 and 13 with matching tokens and loads the app
 * config from the server. It then logs the app in as user 11 and opens a raw OkHttp websocket
 * authenticated as user 12, whose incoming frames are collected in `otherGot`. The first test
 * follows history pull, an unread badge for another account, sending, a server refusal, resend and
 * the message tab. The second checks that a picked image is uploaded and stored. All waiting goes
 * through `waitFor`, which idles the main looper between polls so that callbacks posted from
 * network threads get to run.
 */
package com.cydatia.module_message

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.view.main.MainActivity
import com.cydatia.module_message.view.chat.ChatActivity
import com.cydatia.stub.StubServer
import com.cydatia.stub.frame
import com.cydatia.stub.privateChatVipLevel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.toJson
import com.yc.module_base.LiveSession
import com.yc.module_base.R
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ImageMessage
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.TextMessage
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.User
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.PrivateChatReq
import com.yc.module_base.pb.PullPrivateChatReq
import com.yc.module_base.pb.PullPrivateChatRes
import com.yc.module_base.view.chat.MessageRepository
import com.yc.module_base.websocket.AppSocket
import com.yc.module_base.websocket.DiaochanSocket
import com.yc.networklibrary.remote.RetrofitManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Private chat against the stand-in servers: user 11 (the app) and user 12 (a plain socket). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatTest {
    /**
     * Each test instance starts its own server, and `tearDown` shuts it down.
     */
    private val server = StubServer().start()
    private val http = OkHttpClient()
    /**
     * This is a getter, so every use reads the current Robolectric application rather than one
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var other: WebSocket
    /**
     * OkHttp's reader thread appends to this list while the test thread scans it, so every access
     * is synchronized on the list itself.
     */
    private val otherGot = ArrayList<BusinessRes>()
    /**
     * A new repository is built on each access. The test only uses it to read what the app has
     * stored.
     */
    private val store get() = MessageRepository(app)

    @Before
    fun setUp() {
        // User 13 is only needed for the first test, where the device briefly switches to that
        // account.
        for (id in listOf(11L, 12L, 13L)) {
            server.users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", "user$id") }
            server.tokens["t$id"] = id
        }
        // The config is fetched over plain HTTP and parsed out of the `data` field. It is handed
        // to LiveSession before any session, routing or socket setup runs.
        val config = http.newCall(Request.Builder().url(server.baseUrl + "api/app/config").post("{}".toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
        LiveSession.setConfig(Gson().fromJson(config, AppConfig::class.java))
        // The session is set before `RetrofitManager`, routing and `AppSocket.logIn` start, so
        // they run as user 11.
        session(11)
        RetrofitManager.init(server.baseUrl)
        RouterInit.init(app)
        Utils.init(app)
        AppSocket.logIn(app)
        // `logIn` returns before the socket is connected. Waiting here keeps the first frames user
        // 12 sends from arriving before user 11 is online.
        waitUntil { DiaochanSocket.INSTANCE.isConnected() }
        other = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Each binary frame is parsed as a BusinessRes. Text frames are ignored because
                // only the binary callback is overridden.
                synchronized(otherGot) { otherGot.add(BusinessRes.parseFrom(bytes.toByteArray())) }
            }
        })
        // Authenticates the raw socket as user 12, using a frame tagged 1000 that carries an
        // AuthReq whose token matches the `tokens` map.
        other.send(frame(1000, AuthReq.newBuilder().setUid(12).setToken("t12").build().toByteArray()).toByteString())
    }

    @After
    fun tearDown() {
        closeScreens()
        // 1000 is the websocket normal-closure code. The sockets are closed before the server
        // shuts down.
        other.close(1000, null)
        AppSocket.logOut()
        server.shutdown()
    }

    /**
     * Switches the identity in both places the app reads it: the in-memory `LiveSession.user` and
     * the token stored in Cache under `user_token`.
     */
    private fun session(id: Long) {
        LiveSession.user = User(userId = id, nickName = "user$id", token = "t$id")
        Cache.put("user_token", "t$id")
    }

    /** Opens the chat with user 12 the way a new-users row or a profile does: through its route. */
    private fun openChat(): ChatActivity {
        // Navigation goes through the route with the user as a parcelable extra. Robolectric only
        // records the started intent, which is checked for the right component and then used to
        // build the screen, so the extras arrive as the route supplies them.
        app.navigationTo("/module_message/chat_activity") { withParcelable("/module_message/user", User(userId = 12, nickName = "user12")) }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        return openScreen(ChatActivity::class.java, intent).get()
    }

    /**
     * Returns the stored conversation with user 12. `!!` makes a null result fail the test.
     */
    private fun stored(): List<ChatMessage> = runBlocking { store.getNewUserMessageList(12)!! }

    /**
     * A stored message body is the JSON form of a MessageInfo, so its `content` is a second JSON
     * layer.
     */
    private fun info(chat: ChatMessage) = Gson().fromJson(chat.body, MessageInfo::class.java)

    private fun send(activity: ChatActivity, text: String) {
        activity.findViewById<EditText>(R.id.etChatInput).setText(text)
        activity.findViewById<View>(R.id.tvChatSend).performClick()
    }

    @Test
    fun chatShowsHistorySendsAndResendsWhatTheServerRefused() {
        // user 12 wrote first, to user 13 and then to user 11: the app pulls the latter into the store
        val body = MessageInfo().apply { fromUser = User(userId = 12, nickName = "user12"); kind = 1; content = TextMessage("hi 11").toJson() }
        // Two PrivateChatReq frames tagged 2000 go out from user 12, first to 13 and then to 11,
        // with msgIds "m13" and "m11". Only the one addressed to 11 should reach this login's
        // store; the one to 13 waits on the server for the account switch below.
        for (target in listOf(13L, 11L)) other.send(frame(2000, PrivateChatReq.newBuilder().setTarget(target).setHead(2).setMsgId("m$target")
            .setBody(com.google.protobuf.ByteString.copyFromUtf8(body.toJson())).build().toByteArray()).toByteString())
        // A size of exactly 1 shows the message addressed to user 13 was not stored in user 11's
        // conversation.
        waitUntil { stored().size == 1 }

        // user 13 starts the app on this device: its older message is pulled, and the main screen's badge shows it at once
        AppSocket.logOut()
        session(13)
        val main = openScreen(MainActivity::class.java)
        val badge = main.get().findViewById<TextView>(com.cydatia.module_main.R.id.msgNotice)
        // Both the visibility and a count of "1" must hold, which shows the pulled message for
        // user 13 is counted as unread.
        waitUntil { badge.visibility == View.VISIBLE && badge.text.toString() == "1" }
        main.pause().stop().destroy()
        session(11)
        // Back to user 11, who reconnects before the chat screen opens.
        AppSocket.logIn(app)
        waitUntil { DiaochanSocket.INSTANCE.isConnected() }

        val activity = openChat()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("user12", activity.findViewById<TextView>(com.cydatia.module_message.R.id.tvName).text.toString())
        // Opening the chat is expected to mark user 12's messages as read, so the unread list
        // drains to empty.
        waitUntil { runBlocking { store.getUserUnReadMessageList(12)!!.isEmpty() } }

        // a text: stored with the server's sequence number and pulled by user 12
        send(activity, "hello 12")
        // The server assigns the sequence number, so a positive `seqId` shows the send was
        // acknowledged. `?: 0` keeps a not-yet-set value from passing.
        waitUntil { stored().size == 2 && (stored()[1].seqId ?: 0) > 0 }
        assertEquals(11L, stored()[1].fromId)
        // The test waits until user 12's socket has received a frame with msgId 2001, then asks
        // for its private chats with a frame tagged 2002 and a `maxTime` of 0.
        waitUntil { synchronized(otherGot) { otherGot.any { it.msgId == 2001 } } }
        other.send(frame(2002, PullPrivateChatReq.newBuilder().setMaxTime(0).build().toByteArray()).toByteString())
        // `waitFor` returns the reply body once a frame with msgId 2002 arrives, and that body is
        // a serialized PullPrivateChatRes.
        val pulled = PullPrivateChatRes.parseFrom(waitFor { synchronized(otherGot) { otherGot.firstOrNull { it.msgId == 2002 }?.body } })
        // Each pulled message is decoded in three layers: the body bytes as UTF-8 text, that text
        // as MessageInfo, and its `content` as TextMessage. `single()` requires that exactly one
        // message came back.
        assertEquals("hello 12", pulled.messagesList.map { Gson().fromJson(Gson().fromJson(it.body.toStringUtf8(), MessageInfo::class.java).content, TextMessage::class.java).text }.single())

        // the server refuses a sender below its VIP level: the row fails, and the dialog leads to the wallet
        server.privateChatVipLevel = 1
        send(activity, "again")
        // The third row must show its error marker while the store stays at 2 entries, so a
        // refused message is displayed but not persisted.
        waitUntil { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.tvChatError)?.visibility == View.VISIBLE }
        assertEquals(2, stored().size)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        // The dialog's confirm button starts the wallet screen, which is checked by class name
        // only.
        assertEquals("com.cydatia.module_me.view.wallet.WalletActivity", shadowOf(app).nextStartedActivity.component!!.className)

        // allowed again: tapping the failed row resends it
        server.privateChatVipLevel = 0
        // With the level back at 0, tapping the error marker resends the same message.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvChatError).performClick()
        // The resend succeeds once the message is stored as the third entry and the row's error
        // marker is hidden.
        waitUntil { stored().size == 3 && list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.tvChatError)?.visibility == View.GONE }
        assertEquals("again", Gson().fromJson(info(stored()[2]).content, TextMessage::class.java).text)

        // the main screen's message tab (its route's fragment, made as HomeView makes it) lists the conversation
        val postcard = ARouter.getInstance().build("/module_message/MessageFragment").also { LogisticsCenter.completion(it) }
        val tab = postcard.destination.getConstructor().newInstance() as Fragment
        val host = openScreen(FragmentActivity::class.java).get()
        // `commitNow` attaches the fragment synchronously, so `requireView()` works inside the
        // wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The wait returns the first row's view once it is bound. It holds the conversation's name
        // and its latest text, "again".
        val row = waitFor { tab.requireView().findViewById<RecyclerView>(com.cydatia.module_message.R.id.recyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("user12", row.findViewById<TextView>(R.id.tvSessionName).text.toString())
        assertEquals("again", row.findViewById<TextView>(R.id.tvSessionContent).text.toString())
    }

    @Test
    fun pickedImageIsUploadedAndSent() {
        // Granting both permissions up front lets the picture button start the picker without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openChat()
        activity.findViewById<View>(R.id.ivChatPicture).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker must be started for a result with request code 188. The result is delivered
        // back under that same request.
        assertEquals(188, pick.requestCode)
        val file = File(app.cacheDir, "pic.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The file holds three dummy bytes. Width and height are set so the test can check they
        // are carried into the sent message.
        val media = LocalMedia().apply { path = file.path; realPath = file.path; width = 30; height = 40 }
        // `PictureSelector.putIntentResult` wraps the media list in the result intent, which is
        // delivered with `RESULT_OK`.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitUntil { stored().size == 1 }
        val info = info(stored()[0])
        assertEquals(2, info.kind)
        val image = Gson().fromJson(info.content, ImageMessage::class.java)
        // A path under the server's `files/` prefix shows the image was uploaded rather than sent
        // with its local path.
        assertTrue(image.path!!.startsWith(server.baseUrl + "files/"))
        assertEquals(30 to 40, image.w to image.h)
    }

    /**
     * Maps false to null so that `waitFor` keeps polling until the condition holds.
     */
    private fun waitUntil(done: () -> Boolean) {
        waitFor { if (done()) true else null }
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted callbacks run, checks
     * the condition, then sleeps 20 ms. On timeout it throws AssertionError, which fails the test.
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
