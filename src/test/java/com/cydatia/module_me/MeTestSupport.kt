package com.cydatia.module_me

import android.os.Looper
import com.cydatia.stub.StubServer
import com.google.gson.JsonObject
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.model.User
import com.yc.networklibrary.remote.RetrofitManager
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
