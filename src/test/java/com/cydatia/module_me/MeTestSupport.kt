package com.cydatia.module_me

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cydatia.stub.StubServer
import com.google.gson.JsonObject
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.model.User
import com.yc.networklibrary.remote.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in server with one logged-in user holding [coin] coins; the app points at it. */
fun startServerWithUser(coin: Long): Pair<StubServer, Long> {
    RouterInit.init(RuntimeEnvironment.getApplication())
    val server = StubServer().start()
    val id = server.nextId()
    server.users[id] = JsonObject().apply {
        addProperty("userId", id)
        addProperty("nickName", "小明")
        addProperty("coin", coin)
        addProperty("birth", "1990-01-05")
        addProperty("gender", 1)
    }
    server.tokens["t$id"] = id
    RetrofitManager.init(server.baseUrl)
    Cache.put("user_token", "t$id")
    LiveSession.user = User(userId = id, nickName = "小明", coin = coin, token = "t$id")
    return server to id
}

/** Runs the main looper until [done] holds (requests run on IO threads), at most 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

fun StubServer.coin(id: Long): Long = synchronized(this) { users.getValue(id).get("coin").asLong }

/** Adds a user who calls the server with the token "t<id>". */
fun StubServer.addUser(name: String): Long = synchronized(this) {
    val id = nextId()
    users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", name) }
    tokens["t$id"] = id
    id
}

/** Posts [json] to [path] as the user [id] (what another user's app would do). */
fun StubServer.post(id: Long, path: String, json: String) {
    val request = Request.Builder().url(baseUrl + path).header("token", "t$id")
        .post(json.toRequestBody("application/json".toMediaType())).build()
    OkHttpClient().newCall(request).execute().use { check(it.body!!.string().contains("\"code\":200")) }
}

/** The fragments of [cls] anywhere under this activity. */
fun <T : Fragment> FragmentActivity.fragments(cls: Class<T>): List<T> {
    fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
    return walk(supportFragmentManager.fragments).filterIsInstance(cls)
}

/** Waits for a fragment of [cls] under this activity that [pick] accepts (pagers add theirs on layout). */
fun <T : Fragment> FragmentActivity.fragment(cls: Class<T>, pick: (T) -> Boolean = { true }): T {
    var found: T? = null
    waitFor { found = fragments(cls).firstOrNull(pick); found != null }
    return found!!
}

/** Waits until the app starts an activity of [cls] and returns its intent (other starts are passed over). */
fun waitForStart(cls: Class<*>): Intent {
    var found: Intent? = null
    waitFor {
        while (found == null) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            if (next.component?.className == cls.name) found = next
        }
        found != null
    }
    return found!!
}
