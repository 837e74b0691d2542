/*
 * Builds a RoomChatUserInfoView for one user with a grade, VIP level 3, the super-admin role,
 * pretty id 888 and two effects. It checks which badge views the FlowLayout holds and in what
 * order. Of the two effects only the nameplate adds a badge, so six badges are expected. The last
 * two lines check on their own that VIP level 0 and the normal role hide their badges.
 */
package com.yc.module_base

import android.app.Application
import android.view.View
import android.widget.TextView
import com.yc.baselibrary.widget.FlowLayout
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffect
import com.yc.module_base.model.UserEffectType
import com.yc.module_base.model.UserRole
import com.yc.module_base.widget.LiveUseOfficeView
import com.yc.module_base.widget.LiveUsePrettyView
import com.yc.module_base.widget.LiveUseVipView
import com.yc.module_base.widget.RoomChatUserInfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeRowTest {

    @Test
    fun chatUserRowShowsTheBadgesTheUserHas() {
        val view = RoomChatUserInfoView(RuntimeEnvironment.getApplication())
        // Besides the user, `setUserInfo` receives `false`, which is passed as is.
        view.setUserInfo(User(userId = 1, prettyId = 888, grade = 0, vipLevel = 3, userStatus = UserRole.SuperAdmin.role,
            userEffectList = arrayListOf(UserEffect(UserEffectType.Nameplate.role, "n.png"), UserEffect(UserEffectType.Car.role))), false)
        val row = view.findViewById<FlowLayout>(R.id.flowLayout)!!
        val badges = (0 until row.childCount).map { row.getChildAt(it) }
        val kinds = badges.map { it.javaClass.simpleName }
        // The car effect adds no view; the nameplate adds the last badge.
        assertEquals(listOf("LiveUserLevelView", "LiveUserLevelNameView", "LiveUseVipView", "LiveUseOfficeView", "LiveUsePrettyView", "LiveUserNameplateView"), kinds)
        // The VIP badge text is "VIP" followed by the level.
        assertEquals("VIP3", badges.filterIsInstance<LiveUseVipView>().single().findViewById<TextView>(R.id.tvBadge)!!.text.toString())
        assertEquals("888", badges.filterIsInstance<LiveUsePrettyView>().single().findViewById<TextView>(R.id.tvPretty)!!.text.toString())

        // a plain user: no VIP badge shown, no official badge
        LiveUseVipView(view.context).apply { setUserLevel(0); assertEquals(View.GONE, visibility) }
        LiveUseOfficeView(view.context).apply { setUserLevel(UserRole.Normal.role); assertEquals(View.GONE, visibility) }
    }
}
