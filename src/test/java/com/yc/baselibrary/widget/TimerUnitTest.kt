/*
 * Checks TimerUnit's countdown on a TextView against Robolectric's main looper clock. Starting
 * shows "60s" at once, disables the view and steps down one second per tick. When the 60 seconds
 * are over, the view is enabled again with the retry text. Pausing partway through restores the
 * same enabled retry state, and later time passing leaves it unchanged.
 */
package com.yc.baselibrary.widget

import android.app.Application
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerUnitTest {

    @Test
    fun countsDownOncePerSecondThenOffersResend() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        val timer = TimerUnit(tv)
        val looper = shadowOf(Looper.getMainLooper())
        // The first label is written synchronously by `startTime`, before any looper time passes.
        timer.startTime()
        assertEquals("60s", tv.text.toString())
        assertFalse(tv.isEnabled)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("59s", tv.text.toString())
        // 1 + 58 = 59 seconds have passed, so the label reads "1s".
        looper.idleFor(Duration.ofSeconds(58))
        assertEquals("1s", tv.text.toString())
        // The 60th second ends the countdown: the view is re-enabled and the label switches to the
        // retry text.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(tv.isEnabled)
        assertEquals("重新获取", tv.text.toString())

        timer.startTime()
        looper.idleFor(Duration.ofSeconds(5))
        // Pausing 5 seconds into a new count re-enables the view straight away.
        timer.pauseTime()
        assertTrue(tv.isEnabled)
        looper.idleFor(Duration.ofSeconds(5))
        // Five more seconds of looper time leave the retry text in place, so nothing still
        // scheduled rewrites the label.
        assertEquals("重新获取", tv.text.toString())
    }
}
