/*
 * Builds gifts that all come from user 5, checks Gift equality and mergeGift on the model alone,
 * then feeds four gifts to a GiftControlLayout. It lets the main looper run and reads the count
 * label of each GiftChannelLayout child.
 */
package com.yc.module_live.widget

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.yc.module_base.model.Gift
import com.yc.module_base.model.LuckyWin
import com.yc.module_live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The gift bar: the same gift between the same pair merges and counts on; others take the second channel or wait. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftControlLayoutTest {

    /**
     * endNum starts equal to count, so a merge can be checked on endNum. Gifts built here differ
     * only in id, count and receiver.
     */
    private fun gift(id: Long, count: Int, to: Long = 6) = Gift(giftId = id, count = count, endNum = count, fromUserId = 5, toUserId = to, fromName = "u5")

    @Test
    fun sameGiftMergesAndCountsOn() {
        // equal whatever the count; the merge adds the count and the wins
        val a = gift(1, 10).apply { addWins(LuckyWin(1, 3)) }
        // Equality ignores the count and the wins: 10 with a win equals 5 without one.
        assertEquals(a, gift(1, 5))
        // Only the receiver changes (6 to 7), and that alone breaks equality.
        assertNotEquals(a, gift(1, 5, to = 7))
        a.mergeGift(gift(1, 5).apply { addWins(LuckyWin(1, 2)) })
        // 10 + 5 gives 15.
        assertEquals(15, a.endNum)
        // The win counts 3 and 2 add up to 5.
        assertEquals(5L, a.mLuckyWin!!.winCount)

        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        val bar = GiftControlLayout(RuntimeEnvironment.getApplication())
        bar.addGift(gift(1, 10))
        bar.addGift(gift(1, 5))
        bar.addGift(gift(2, 1))
        bar.addGift(gift(3, 1))
        // Queued main-looper work runs through 1.2 s of fake time before the children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        fun count(i: Int) = (bar.getChildAt(i) as GiftChannelLayout).findViewById<TextView>(R.id.giftCountView).text.toString()
        assertEquals(2, bar.childCount)
        // Channel 0 shows the merged 10 + 5 and channel 1 shows gift 2. Gift 3 shows in neither.
        assertEquals(listOf("x15", "x1"), listOf(count(0), count(1)))
    }
}
