package com.yc.module_live.widget

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yc.module_base.model.Gift
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The big-gift view plays its queue one after another while the screen lives, and drops it when the screen goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoGiftViewTest {

    @Test
    fun queuePlaysInTurnAndIsDroppedWithTheScreen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val view = VideoGiftView(screen.get())
        screen.get().setContentView(view)
        view.initPlayerController(screen.get(), screen.get())
        repeat(3) { view.addGiftList(Gift()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoGiftView.PLAY_TIME + 10))
        assertEquals(View.VISIBLE, view.visibility) // the second plays after the first

        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoGiftView.PLAY_TIME * 3))
        assertEquals(View.GONE, view.visibility)
    }
}
