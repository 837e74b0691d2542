/*
 * Checks the main screen with a user already logged in by setUp. It covers tab switching and the
 * double back press, the update dialog driven by the server's release record, the daily teenager
 * prompt, teenager mode switched through LiveEventBus, and forced logout. Tests that are not about
 * the prompt first store the current time under teenagers_open_time, so the prompt dialog does not
 * appear. Pages are found by their fragment tags: home_page_ plus a tab index, or teenagers.
 */
package com.cydatia.module_main.view.main

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cydatia.module_find.view.FindFragment
import com.cydatia.module_home.view.HomeFragment
import com.cydatia.module_home.view.teenagers.TeenagersPasswordActivity
import com.cydatia.module_home.view.teenagers.TeenagersVideoListFragment
import com.cydatia.module_main.R
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.logIn
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.startStubServer
import com.cydatia.module_main.view.login.LoginHomeActivity
import com.cydatia.module_main.waitFor
import com.cydatia.module_main.waitForStart
import com.cydatia.module_me.view.MeFragment
import com.cydatia.stub.StubServer
import com.cydatia.stub.release
import com.dratenia.hlj_dialog.CustomerDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import com.yc.module_base.net.LiveHttp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainJobTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startStubServer()
        LiveHttp.initHttp(RuntimeEnvironment.getApplication())
        // Every test here starts logged in, with a server user, its token cached and the session
        // set.
        server.logIn()
    }

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    private fun open(): MainActivity = openScreen(MainActivity::class.java).get()

    /**
     * Marks the teenager prompt as shown now, so opening the main screen today shows no prompt.
     */
    private fun noTeenagerPromptToday() = Cache.put("teenagers_open_time", System.currentTimeMillis())

    /**
     * The tabs used here are 0 for home, 1 for find and 3 for me; teenager mode uses the tag
     * home_page_teenagers.
     */
    private fun MainActivity.page(n: Any) = supportFragmentManager.findFragmentByTag("home_page_$n")

    @Test
    fun tabsShowTheirPagesAndBackTwiceExits() {
        noTeenagerPromptToday()
        val main = open()
        assertTrue(main.page(0) is HomeFragment)
        main.findViewById<View>(R.id.rlFind).performClick()
        assertTrue(main.page(1) is FindFragment)
        // Switching tabs hides the previous page rather than removing it, so it can still be found
        // by its tag.
        assertTrue(main.page(0)!!.isHidden)
        main.findViewById<View>(R.id.rlMe).performClick()
        assertTrue(main.page(3) is MeFragment)
        assertTrue(main.page(1)!!.isHidden)

        // The first back press only shows the exit toast; the second one finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun onlyANewerReleaseOpensTheUpdateDialog() {
        noTeenagerPromptToday()
        val same = open()
        // isCheckVersion turning false marks the check as done. With the server's release left
        // unchanged, no dialog appears.
        waitFor("version checked") { same.getViewModel().isCheckVersion.value == false }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // A newer version with isUpdate set must make the next main screen show the dialog with
        // this version and content.
        server.release.addProperty("version", "1.1.0")
        server.release.addProperty("isUpdate", true)
        server.release.addProperty("content", "修复问题")
        open()
        waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("发现新版本 1.1.0", dialog.title.toString())
        assertEquals("修复问题", dialog.message.toString())
        assertTrue("not forced: can be cancelled", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE) != null)
    }

    @Test
    fun teenagerPromptOnceADayAndTheTeenagerSwitch() {
        // No time is stored for the prompt, so the first main screen shows it.
        val main = open()
        val prompt = ShadowDialog.getLatestDialog() as CustomerDialog<*>
        assertTrue(prompt.isShowing)
        val shown = ShadowDialog.getShownDialogs().size
        // A second main screen on the same day must not add another shown dialog.
        open() // the same day: no second prompt
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        prompt.findViewById<TextView>(R.id.tvConfirm).performClick()
        waitForStart(TeenagersPasswordActivity::class.java)

        // teenager mode on: only the teenager video page, no tab bar; off: the tabs again
        LiveEventBus.get("is_open_teenagers", Boolean::class.java).post(true)
        waitFor("teenager page") { main.page("teenagers") is TeenagersVideoListFragment }
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottomView).visibility)
        val teenagers = main.page("teenagers") as TeenagersVideoListFragment
        val videos = teenagers.getViewModel().list
        waitFor("videos") { videos.isNotEmpty() }
        // The loaded count is kept so that the reload after clearing must bring back exactly as
        // many videos.
        val count = videos.size
        videos.clear()
        // a reload without the page's loading state shows the fetched videos too
        teenagers.loadData(false, true)
        waitFor("videos again") { videos.size == count }
        LiveEventBus.get("is_open_teenagers", Boolean::class.java).post(false)
        waitFor("tabs back") { main.page(0) is HomeFragment }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottomView).visibility)
    }

    @Test
    fun forcedLogoutClearsTheSessionAndOpensLoginHomeOnANewTask() {
        noTeenagerPromptToday()
        val main = open()
        // the screen's own user reload answers first, so it can't set the user again after the logout
        waitFor("user info") { main.getViewModel().isUserInfoSuccess.value == true }
        // Posting true on this event makes the screen log the user out.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(true)
        val login = waitForStart(LoginHomeActivity::class.java)
        // Only these two flags are compared. For example, NEW_TASK and CLEAR_TASK plus any other
        // bit still mask down to just these two.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, login.flags and flags)
        assertNull(LiveSession.user)
        assertNull(Cache.getString("user_token"))
    }
}
