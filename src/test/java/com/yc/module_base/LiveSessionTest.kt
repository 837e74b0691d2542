/*
 * The first test covers LiveSession's login bookkeeping. `setUser` writes the user as JSON under
 * `user_info` and the token under `user_token`, and exposes the token as `socketToken`. A
 * tokenless profile update keeps the token, `setConfig` feeds `getSocketHallUrl`, and `quitLogin`
 * clears both the memory state and the cache. The second test runs CommonRepository's follow calls
 * through LiveHttp against a StubServer, checking follow state, the follower list and the unfollow
 * result.
 */
package com.yc.module_base

import android.app.Application
import com.cydatia.stub.StubServer
import com.google.gson.JsonObject
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.ext.getSocketHallUrl
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.User
import com.yc.module_base.net.LiveHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSessionTest {

    @Test
    fun loginCachesUserAndTokenAndLogoutClearsThem() {
        // `setUser` writes the user and the token to Cache. The next lines read them back through
        // Gson and `getString`.
        LiveSession.setUser(User(userId = 42, nickName = "a", token = "tk"))
        val cached = GsonUtil.getGsonInstance().fromJson(Cache.getString("user_info"), User::class.java)
        assertEquals(42L, cached.userId)
        assertEquals("tk", Cache.getString("user_token"))
        assertEquals("tk", LiveSession.socketToken)

        // a refreshed profile without a token keeps the session's token
        LiveSession.setUpdateUser(User(userId = 42, nickName = "b"))
        assertEquals("b", LiveSession.getUser()?.nickName)
        assertEquals("tk", Cache.getString("user_token"))

        LiveSession.setConfig(AppConfig(socketHallUrl = "host:1/ws", hugGiftId = 3))
        assertEquals("host:1/ws", getSocketHallUrl())

        // `quitLogin` must reset the in-memory user to null and `userId` to 0, and remove both
        // cache entries.
        LiveSession.quitLogin()
        assertNull(LiveSession.user)
        assertEquals(0L, LiveSession.userId)
        assertNull(Cache.getString("user_info"))
        assertNull(Cache.getString("user_token"))
    }

    @Test
    fun followThroughCommonRepositoryChangesFollowState() {
        // The `finally` block shuts the server down and clears the system property even when an
        // assertion fails.
        val server = StubServer().start()
        try {
            listOf(1L, 2L).forEach { id -> server.users[id] = JsonObject().apply { addProperty("userId", id) } }
            // Only token "t1" is registered, so every request from this test runs as user 1.
            server.tokens["t1"] = 1L
            Cache.put("user_token", "t1")
            // The API URL is set as a system property before `initHttp` and cleared afterwards, so
            // it does not reach other tests.
            System.setProperty("app.api.url", server.baseUrl)
            LiveHttp.initHttp(RuntimeEnvironment.getApplication())
            val repo = CommonRepository()
            runBlocking {
                // Type 1 follows user 2, and both the reply and a fresh state query must report
                // `true`.
                assertTrue(repo.followOrUnFollow(PostFollowBody(followUserId = 2, type = 1))!!.state == true)
                assertTrue(repo.getFollowState(2)!!.state == true)
                // After the follow, user 2's list with arguments 1 and 5 must contain user 1 and
                // no one else.
                assertEquals(listOf(1L), repo.getHostUserList(2, 1, 5)!!.data.data!!.map { it.userId })
                // The same fields are given by position. Type 2 undoes the follow, as `followed`
                // being false below shows.
                repo.followOrUnFollow(PostFollowBody(2, 2))
                assertFalse(repo.getPlayerUserInfo01(2)!!.followed!!)
            }
        } finally {
            System.clearProperty("app.api.url")
            server.shutdown()
        }
    }
}
