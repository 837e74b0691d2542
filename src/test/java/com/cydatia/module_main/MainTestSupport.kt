package com.cydatia.module_main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cydatia.stub.StubServer
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A stand-in server for one test; the app reaches it through the app.api.url setting. Clears what earlier tests cached. */
fun startStubServer(): StubServer {
    val server = StubServer().start()
    System.setProperty("app.api.url", server.baseUrl)
    Cache.clear()
    LiveSession.quitLogin()
    return server
}

/** Runs the main looper until [done] holds (network answers arrive on other threads). */
fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The next activity the app started, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Waits until the app starts an activity of [cls] and returns its intent (other starts are passed over). */
fun waitForStart(cls: Class<*>): Intent {
    var found: Intent? = null
    waitFor("start of ${cls.simpleName}") {
        while (found == null) {
            val next = nextStarted() ?: break
            if (next.component?.className == cls.name) found = next
        }
        found != null
    }
    return found!!
}

/** Adds a user to the server and logs the app in as that user (token cached, session set); returns the id. */
fun StubServer.logIn(isRegister: Boolean = false): Long {
    val id = nextId()
    users[id] = com.google.gson.JsonObject().apply {
        addProperty("userId", id)
        addProperty("nickName", "用户$id")
        addProperty("isRegister", isRegister)
    }
    tokens["t$id"] = id
    Cache.put("user_token", "t$id")
    LiveSession.user = com.yc.module_base.model.User(userId = id, nickName = "用户$id", token = "t$id", isRegister = isRegister)
    return id
}

private val screens = ArrayList<ActivityController<*>>()

/** Opens a screen of [cls] for the running test (created, resumed and shown); [closeScreens] destroys it at the test's end. */
fun <T : Activity> openScreen(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup().also { screens += it }

/** Destroys the screens the test opened and left, so that their requests are cancelled before its server shuts down. */
fun closeScreens() = try {
    for (screen in screens.filter { !it.get().isDestroyed }) {
        val state = (screen.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
        if (state == Lifecycle.State.RESUMED) screen.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
        screen.destroy()
    }
} finally {
    screens.clear()
}
