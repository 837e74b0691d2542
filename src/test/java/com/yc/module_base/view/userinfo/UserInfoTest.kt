/*
 * Opens the profile screen of user 2 while user 1 is logged in against a StubServer and waits for
 * the name and the follow label. It then clicks follow twice and checks that the label and the
 * server's follow set for user 1 change together each time. The login is set in three places
 * before the screen opens: the cached token, LiveSession.user and RetrofitManager's base URL.
 */
package com.yc.module_base.view.userinfo

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.stub.StubServer
import com.cydatia.stub.followsOf
import com.google.gson.JsonObject
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import com.yc.module_base.R
import com.yc.module_base.model.User
import com.yc.networklibrary.remote.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoTest {

    /**
     * Polls for up to 10 seconds of wall time and idles the main looper each round so that posted
     * UI updates run. The final assertTrue makes a timeout fail the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun profileShowsTheUserAndFollowFlipsOnServerAndScreen() {
        val server = StubServer().start()
        try {
            for ((id, name) in listOf(1L to "我", 2L to "小王")) {
                server.users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", name) }
            }
            // Token t1 maps to user 1 on the server, matching the cached token and the session
            // user.
            server.tokens["t1"] = 1L
            Cache.put("user_token", "t1")
            LiveSession.user = User(userId = 1, token = "t1")
            RetrofitManager.init(server.baseUrl)

            val screen = openScreen(UserInfoActivity::class.java, Intent().putExtra("user_id", 2L)).get()
            val follow = screen.findViewById<TextView>(R.id.tvFollow)
            waitFor { screen.findViewById<TextView>(R.id.tvName).text.toString() == "小王" }
            waitFor { follow.text.toString() == "关注" }

            follow.performClick()
            waitFor { follow.text.toString() == "已关注" }
            assertEquals(setOf(2L), server.followsOf(1L))
            follow.performClick()
            waitFor { follow.text.toString() == "关注" }
            assertTrue(server.followsOf(1L).isEmpty())
        } finally {
            closeScreens()
            LiveSession.quitLogin()
            server.shutdown()
        }
    }
}
