/*
 * Covers two base-library singletons under Robolectric. Cache must return null or the caller's
 * default for missing keys, keep strings, booleans and longs written with `put` and `putString`,
 * and drop them on `clear`. ActivityManager, once registered on the application, must report the
 * most recently set-up activity as current. It must fall back to the earlier one when that
 * activity is destroyed and mark every remaining activity as finishing on `finishAll`.
 */
package com.yc.baselibrary

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.manager.ActivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheAndActivityManagerTest {

    @Test
    fun cacheKeepsValuesAndGivesDefaults() {
        // The test expects no token stored at the start and the given defaults for keys never
        // written.
        assertNull(Cache.getString("user_token"))
        assertTrue(Cache.getBoolean("is_close_teenagers", true))
        assertEquals(0L, Cache.getLong("teenagers_open_time", 0))
        Cache.put("user_token", "t1")
        Cache.put("user_privacy", true)
        Cache.put("last_system_time", 123L)
        Cache.putString("anchor_love", "[]")
        assertEquals("t1", Cache.getString("user_token"))
        assertTrue(Cache.getBoolean("user_privacy", false))
        assertEquals(123L, Cache.getLong("last_system_time", 0L))
        assertEquals("[]", Cache.getString("anchor_love"))
        // After `clear`, `getBoolean` falls back to the default `false` even though `true` was
        // stored.
        Cache.clear()
        assertNull(Cache.getString("user_token"))
        assertFalse(Cache.getBoolean("user_privacy", false))
    }

    @Test
    fun activityManagerTracksTheFrontActivityAndFinishesAll() {
        // Registration happens before any activity is built, so the manager sees both of them
        // start.
        ActivityManager.register(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(second.get(), ActivityManager.currentActivity)
        assertSame(second.get(), ActivityManager.getCurrentActivity())
        // Tearing down the front activity must make the earlier one current again.
        second.pause().stop().destroy()
        assertSame(first.get(), ActivityManager.currentActivity)
        // `finishAll` marks the remaining activity as finishing.
        ActivityManager.finishAll()
        assertTrue(first.get().isFinishing)
    }
}
