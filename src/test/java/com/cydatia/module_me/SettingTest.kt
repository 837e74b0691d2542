/*
 * Checks the settings screen against a local server seeded with a zero-coin user. It covers the
 * barrage toggle, the stealth switch that only a user with userStatus 1 sees and can flip, logout,
 * cache clearing, the about and teenager-mode entries, and the version check. Some steps read
 * LiveSession or Cache directly after a click, while others poll with waitFor because their result
 * comes back from the server.
 */
package com.cydatia.module_me

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydatia.module_home.view.teenagers.TeenagersPasswordActivity
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_me.view.aboutus.AboutUsActivity
import com.cydatia.module_me.view.setting.SettingActivity
import com.cydatia.stub.release
import java.io.File
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.manager.ActivityManager
import com.yc.module_base.LiveSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTest {
    /**
     * Only the server is kept, since no test here needs the user id.
     */
    private val server = startServerWithUser(coin = 0).first

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    @Test
    fun togglesAreKeptStealthOnlyForASuperAdminAndLogoutEndsTheSession() {
        ActivityManager.register(RuntimeEnvironment.getApplication())
        val activity = openScreen(SettingActivity::class.java).get()
        // an ordinary user has no stealth switch
        assertEquals(View.GONE, activity.findViewById<View>(R.id.policeSwitch).visibility)

        // Only the flip is asserted, whatever the starting value is.
        val barrage = LiveSession.isCloseBarrage
        activity.findViewById<View>(R.id.barrageSwitch).performClick()
        assertEquals(!barrage, LiveSession.isCloseBarrage)

        // a super admin sees it
        LiveSession.user = LiveSession.user?.copy(userStatus = 1)
        val admin = openScreen(SettingActivity::class.java).get()
        assertEquals(View.VISIBLE, admin.findViewById<View>(R.id.policeSwitch).visibility)
        assertFalse(admin.isFinishing)

        // Logout is checked without waiting: the token cache and the session user are cleared, and
        // the first screen finishes.
        activity.findViewById<TextView>(R.id.tvExit).performClick()
        assertNull(Cache.getString("user_token"))
        assertNull(LiveSession.user)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stealthSwitchOfASuperAdminFlipsAndStays() {
        // Both the server's record and the session user are given userStatus 1, so the flip is
        // expected to be accepted and saved.
        synchronized(server) { server.users.values.first().addProperty("userStatus", 1) }
        LiveSession.user = LiveSession.user?.copy(userStatus = 1)
        val activity = openScreen(SettingActivity::class.java).get()
        activity.findViewById<View>(R.id.policeSwitch).performClick()
        waitFor { LiveSession.user?.isStealth == 1 }
        assertEquals(1, synchronized(server) { server.users.values.first().get("isStealth").asInt })
    }

    @Test
    fun cacheIsClearedAndAboutAndTeenagerModeOpen() {
        // A 1 MiB file (1 shl 20 bytes) in the cache directory, expected to show as 1.0M before
        // the clear and 0k after it.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "img").apply { writeBytes(ByteArray(1 shl 20)) }
        val activity = openScreen(SettingActivity::class.java).get()
        val cache = activity.findViewById<ViewGroup>(R.id.userClearCache)
        assertEquals("1.0M", (cache.getChildAt(1) as TextView).text.toString())
        cache.performClick()
        // The clear is checked without waiting, and the file itself must be gone.
        assertEquals("0k", (cache.getChildAt(1) as TextView).text.toString())
        assertFalse(cached.exists())

        activity.findViewById<View>(R.id.userAboutUs).performClick()
        // The started intent is replayed into a real AboutUsActivity so that its app name text can
        // be read.
        val about = openScreen(AboutUsActivity::class.java, waitForStart(AboutUsActivity::class.java)).get()
        assertEquals("红桃 v1.0.0", about.findViewById<TextView>(R.id.tvAppName).text.toString())

        activity.findViewById<View>(R.id.teenagersOpen).performClick()
        // Confirming the dialog must lead to the teenager password screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitForStart(TeenagersPasswordActivity::class.java)
    }

    @Test
    fun versionCheckOffersOnlyANewerRelease() {
        val activity = openScreen(SettingActivity::class.java).get()
        activity.findViewById<View>(R.id.updateApp).performClick()
        // With the server's initial release, the check reports that the app is up to date and
        // shows no dialog.
        waitFor { ShadowToast.getTextOfLatestToast() == "已更新至最新版本" }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        synchronized(server) {
            // Raising the release to 1.1.0 with isUpdate true makes the next check show a dialog
            // with that version in its title and the content as its message.
            server.release.addProperty("version", "1.1.0")
            server.release.addProperty("isUpdate", true)
            server.release.addProperty("content", "修复问题")
        }
        activity.findViewById<View>(R.id.updateApp).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("发现新版本 1.1.0", dialog.title.toString())
        assertEquals("修复问题", dialog.message.toString())
    }
}
