/*
 * Covers the splash screen. With an empty cache it asks for privacy consent and closes if the user
 * declines. Once consent is stored under user_privacy, it loads the config and hands over to the
 * login home, or to the main screen when a cached user is not registering. A failed config request
 * must not keep the splash open.
 */
package com.cydatia.module_main.view.splash

import android.widget.TextView
import com.cydatia.module_main.R
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.startStubServer
import com.cydatia.module_main.view.login.LoginHomeActivity
import com.cydatia.module_main.view.main.MainActivity
import com.cydatia.module_main.waitForStart
import com.cydatia.stub.ApiError
import com.cydatia.stub.StubServer
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.LiveSession
import com.yc.module_base.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashJobTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startStubServer()
    }

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    /**
     * Looks up a button inside the most recently shown dialog, which here is the consent dialog.
     */
    private fun privacyButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun firstLaunchAsksForConsentAndDecliningCloses() {
        val splash = openScreen(SplashActivity::class.java).get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        privacyButton(R.id.tvDisagree).performClick()
        assertTrue(splash.isFinishing)
        // Declining stores no consent, so the next launch asks again.
        assertFalse(Cache.getBoolean("user_privacy", false))
    }

    @Test
    fun agreeingStoresConsentLoadsConfigAndOpensLoginHome() {
        val splash = openScreen(SplashActivity::class.java).get()
        privacyButton(R.id.tvAgree).performClick()
        assertTrue(Cache.getBoolean("user_privacy", false))
        val intent = waitForStart(LoginHomeActivity::class.java)
        // LiveSession.getConfig() must be filled from the server before the login home starts.
        assertNotNull("config from the server", LiveSession.getConfig())
        assertTrue(splash.isFinishing)

        val home = openScreen(LoginHomeActivity::class.java, intent).get()
        assertEquals("本机号码一键登录", home.findViewById<TextView>(R.id.tvPhoneLogin).text.toString())
        assertTrue(home.findViewById<TextView>(R.id.tvNotice).text.contains("《用户协议》"))
    }

    @Test
    fun aFailedConfigRequestStillLeavesTheSplash() {
        // Consent is already stored, so no dialog appears and the config request starts at once.
        Cache.put("user_privacy", true)
        // Every config request answers with a 500 error.
        server.route("api/app/config") { throw ApiError(500, "busy") }
        val splash = openScreen(SplashActivity::class.java).get()
        waitForStart(LoginHomeActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cachedUserNotRegisteringGoesToMain() {
        Cache.put("user_privacy", true)
        // A cached user with isRegister false; the splash must restore it into the session and
        // open the main screen.
        Cache.put("user_info", GsonUtil.getGsonInstance().toJson(User(userId = 7, isRegister = false)))
        openScreen(SplashActivity::class.java)
        waitForStart(MainActivity::class.java)
        assertEquals(7L, LiveSession.user?.userId)
    }
}
