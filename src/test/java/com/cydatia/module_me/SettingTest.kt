package com.cydatia.module_me

import android.app.Application
import android.view.View
import android.widget.TextView
import com.cydatia.module_me.view.setting.SettingActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTest {
    private val server = startServerWithUser(coin = 0).first

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun togglesAreKeptStealthOnlyForASuperAdminAndLogoutEndsTheSession() {
        ActivityManager.register(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // an ordinary user has no stealth switch
        assertEquals(View.GONE, activity.findViewById<View>(R.id.policeSwitch).visibility)

        val barrage = LiveSession.isCloseBarrage
        activity.findViewById<View>(R.id.barrageSwitch).performClick()
        assertEquals(!barrage, LiveSession.isCloseBarrage)

        activity.findViewById<TextView>(R.id.tvExit).performClick()
        assertNull(Cache.getString("user_token"))
        assertTrue(activity.isFinishing)

        // a super admin sees it
        LiveSession.user = LiveSession.user?.copy(userStatus = 1)
        val admin = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, admin.findViewById<View>(R.id.policeSwitch).visibility)
        assertFalse(admin.isFinishing)
    }
}
