/*
 * Runs one private-chat scenario end to end under Robolectric. A StubServer is seeded with users
 * 11 and 12, their tokens and room 7, and the app config is fetched from it over plain OkHttp. The
 * session, cache, Retrofit, router, utils and app socket are then set up for user 11 before
 * RoomActivity is built for room 7. A second raw WebSocket signs in as user 12 and sends a
 * private-chat frame. The test then checks the stored conversation, the list row, the opened chat
 * and the image-permission path, reading asynchronous results through waitFor.
 */
package com.yc.module_live

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.cydatia.stub.StubServer
import com.cydatia.stub.frame
import com.cydatia.stub.rooms
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelectorActivity
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.toJson
import com.yc.module_base.LiveSession
import com.yc.networklibrary.remote.RetrofitManager
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.TextMessage
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.MessageRepository
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.PrivateChatReq
import com.yc.module_base.websocket.AppSocket
import com.yc.module_base.websocket.DiaochanSocket
import com.yc.module_live.view.RoomActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In a room, user 11 opens the private-chat list: user 12's conversation with its unread badge, then the chat itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomPrivateChatTest {

    @Test
    fun privateChatListShowsUnreadConversationAndOpensIt() {
        // The server is started inside the test, and the finally block shuts it down last; its
        // baseUrl and wsUrl feed every client below.
        val server = StubServer().start()
        val http = OkHttpClient()
        val app = RuntimeEnvironment.getApplication()
        // Users and tokens are put in the server maps so that the app socket (t11) and the raw
        // socket (t12) can both authenticate; room 7 names user 12 as owner.
        for (id in listOf(11L, 12L)) server.users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", "user$id") }
        server.tokens["t11"] = 11
        server.tokens["t12"] = 12
        server.rooms[7L] = JsonObject().apply { addProperty("roomId", 7); addProperty("roomName", "Lobby"); addProperty("ownerId", 12) }
        // Only the data member of the config response is parsed into AppConfig and handed to
        // LiveSession.
        val config = http.newCall(Request.Builder().url(server.baseUrl + "api/app/config").post("{}".toRequestBody()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
        LiveSession.setConfig(Gson().fromJson(config, AppConfig::class.java))
        // LiveSession.user and the cached user_token carry t11, the token the server maps to user
        // 11; the socket logs in only after Retrofit and the router point at the server.
        LiveSession.user = User(userId = 11, nickName = "user11", token = "t11")
        Cache.put("user_token", "t11")
        RetrofitManager.init(server.baseUrl)
        RouterInit.init(app)
        Utils.init(app)
        AppSocket.logIn(app)
        // A plain OkHttp socket with an empty listener: it only sends frames as user 12 and
        // ignores what comes back.
        val other = http.newWebSocket(Request.Builder().url(server.wsUrl).build(), object : WebSocketListener() {})
        // The controller is built before the try so the finally block can tear it down; the
        // room_info extra holds a Room with only roomId 7.
        val controller = Robolectric.buildActivity(RoomActivity::class.java, Intent().putExtra("room_info", Room(roomId = 7)))
        try {
            // The activity is set up only once DiaochanSocket reports connected.
            waitFor { DiaochanSocket.INSTANCE.isConnected().takeIf { it } }
            val activity = controller.setup().get()
            // curRoomId reaching 7 marks the room as entered.
            waitFor { activity.curRoomId.takeIf { it == 7L } }
            // The top layer fragment owns the private-chat button, the list dialog and the chat
            // dialog used below.
            val top = activity.roomMainFragment!!.topLayerFragment!!

            // user 12 writes to user 11
            val body = MessageInfo().apply { fromUser = User(userId = 12, nickName = "user12"); kind = 1; content = TextMessage("psst").toJson() }
            // The raw socket authenticates with a type-1000 frame before it sends the chat; the
            // body is the MessageInfo serialised to JSON, carried as UTF-8 bytes in a
            // PrivateChatReq to user 11 with msgId m1.
            other.send(frame(1000, AuthReq.newBuilder().setUid(12).setToken("t12").build().toByteArray()).toByteString())
            other.send(frame(2000, PrivateChatReq.newBuilder().setTarget(11).setHead(2).setMsgId("m1")
                .setBody(com.google.protobuf.ByteString.copyFromUtf8(body.toJson())).build().toByteArray()).toByteString())

            // the list: user 12, the last message and one unread (waits for the conversation, stored after the message)
            waitFor { runBlocking { MessageRepository(app).getUserChatMessageList() }.takeIf { it.size == 1 } }
            // The list dialog opens only after MessageRepository returns exactly one conversation,
            // so the rows it loads include user 12.
            top.requireView().findViewById<View>(R.id.ivPrivateChat).performClick()
            val rows = top.privateChatDialog!!.findViewById<RecyclerView>(R.id.recyclerView)
            // Row 0 is polled because the RecyclerView binds its holders after the dialog's data
            // arrives.
            val row = waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView }
            assertEquals("user12", row.findViewById<TextView>(R.id.tvSessionName).text.toString())
            assertEquals("psst", row.findViewById<TextView>(R.id.tvSessionContent).text.toString())
            // The unread badge shows 1 for the single received message and must be visible.
            assertEquals("1", row.findViewById<TextView>(R.id.tvSessionUnread).text.toString())
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvSessionUnread).visibility)

            // opening it shows the conversation with user 12
            row.performClick()
            // roomChatDialog is null or hidden until the row click is handled, so the poll waits
            // for it to exist and report isShow().
            val chat = waitFor { top.roomChatDialog?.takeIf { it.isShow() } }
            assertEquals("user12", chat.findViewById<TextView>(R.id.tvName).text.toString())
            // The one adapter item is user 12's psst message.
            waitFor { chat.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount?.takeIf { it == 1 } }

            // a picture for the chat: access is asked for, and once it is granted the gallery opens
            chat.sendImage()
            // Robolectric records the activity's last permission request; the test grants exactly
            // those permissions and reports a result array of zeros, which is PERMISSION_GRANTED
            // for each of them.
            val asked = shadowOf(activity).lastRequestedPermission
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            // The gallery is started for a result, and its component is PictureSelectorActivity.
            assertEquals(PictureSelectorActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
            // exit() leaves the room before the lifecycle teardown in the finally block.
            activity.exit()
        } finally {
            // no room screen of this test may hear the next test's socket
            runCatching { controller.pause().stop().destroy() }
            // After the activity is destroyed, user 12's raw socket closes with the normal close
            // code; then the app socket logs out, and the server stops last.
            other.close(1000, null)
            AppSocket.logOut()
            server.shutdown()
        }
    }

    /**
     * Polls for up to ten seconds of wall-clock time. Each round advances the paused main looper
     * by 20 ms so that posted and delayed work runs, returns the first non-null result, and
     * otherwise sleeps 20 ms to let socket and database threads progress. If the result stays null
     * it throws AssertionError, so callers turn a false condition into null with takeIf.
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
