/*
 * Shows VoiceView for rooms in three mic layouts, using a lifecycle owner held at RESUMED. It
 * reads seat labels in view-tree order, then drives changeMic, lockMic and userDownMic and checks
 * that the labels follow.
 */
package com.yc.module_live.widget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_base.model.User
import com.yc.module_live.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mic seats: count by layout, who sits where, locks, moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceViewTest {

    /**
     * A depth-first, pre-order walk collects the text of every tvSeatName view, so the list
     * follows tree order. Hidden views count too, because visibility is not checked.
     */
    private fun VoiceView.seats(): List<String> {
        val names = ArrayList<String>()
        fun walk(v: View) {
            if (v.id == R.id.tvSeatName) names.add((v as TextView).text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return names
    }

    @Test
    fun seatsFollowTheRoom() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check. Setting RESUMED gives showVoice an active
            // lifecycle without driving the real events.
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        val view = VoiceView(RuntimeEnvironment.getApplication())
        val room = Room(micNum = RoomVoiceViewType.TenMic.type).apply {
            micList = arrayListOf(User(userId = 3, nickName = "amy", micOrder = 0), User(userId = 4, nickName = "bob", micOrder = 3))
            micLockedList = listOf(5)
        }
        view.showVoice(room, owner.lifecycle)
        // Nine labels for seats 0 to 8: amy at 0, bob at 3, and seat 5 shows the locked text.
        // Empty seats show their number, and seat 0 would show the host text.
        assertEquals(listOf("amy", "1号麦", "2号麦", "bob", "4号麦", "已锁", "6号麦", "7号麦", "8号麦"), view.seats())

        // bob moves from 3 to 6, seat 5 is unlocked, amy leaves the host seat
        view.changeMic(User(userId = 4, nickName = "bob", micOrder = 6), 3)
        // Passing false unlocks seat 5, which then shows its number again.
        view.lockMic(5, false)
        view.userDownMic(0)
        // Seat 0 falls back to the host text and seat 3 to its number. Bob now sits at 6.
        assertEquals(listOf("主持", "1号麦", "2号麦", "3号麦", "4号麦", "5号麦", "bob", "7号麦", "8号麦"), view.seats())

        // the other layouts
        view.showVoice(Room(micNum = RoomVoiceViewType.SixMic.type), owner.lifecycle)
        // The six-mic layout gives five seat labels.
        assertEquals(5, view.seats().size)
        view.showVoice(Room(micNum = RoomVoiceViewType.OneMic.type), owner.lifecycle)
        // The single-mic layout has only the host seat.
        assertEquals(listOf("主持"), view.seats())
    }
}
