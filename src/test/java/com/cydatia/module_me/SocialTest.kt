/*
 * Covers the social screens against a local server seeded with a 300-coin user: the paged friend
 * and fan lists, collected rooms, managing an owned room and its members, and the day and total
 * rank tabs. Data is set up either by posting requests as other users through server.post or by
 * editing the server's maps under its lock. Each screen is then opened and polled with waitFor
 * until its view model and rows reflect that data, and the server state is checked after each
 * action.
 */
package com.cydatia.module_me

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_me.model.UserRankUserWarp
import com.cydatia.module_me.view.collect.CollectRoomActivity
import com.cydatia.module_me.view.friend.FriendActivity
import com.cydatia.module_me.view.friend.fans.FansListFragment
import com.cydatia.module_me.view.friend.friend.FriendListFragment
import com.cydatia.module_me.view.roommanage.RoomManageActivity
import com.cydatia.module_me.view.roommanage.usermanager.RoomUserManageActivity
import com.cydatia.module_me.view.userrank.UserRankActivity
import com.cydatia.module_me.view.userrank.UserRankListFragment
import com.cydatia.stub.roomFollowsOf
import com.cydatia.stub.rooms
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yc.module_base.model.FollowWrap
import com.yc.module_base.model.Room
import com.yc.module_base.view.userinfo.UserInfoActivity
import com.yc.module_live.view.RoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialTest {
    private val started = startServerWithUser(coin = 300)
    private val server = started.first
    private val me = started.second

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    /**
     * Posts a follow (type 1) from one user to another; post requires the reply to contain code
     * 200.
     */
    private fun follow(from: Long, to: Long) = server.post(from, "api/user/followOrUnFollow", """{"followUserId":$to,"type":1}""")

    @Test
    fun friendsArePagedFansMarkedAndARowOpensTheProfile() {
        val fan = server.addUser("粉丝")
        follow(fan, me)
        // 21 users each follow me and are followed by me, so all 21 are friends, one more than the
        // 20-row first page.
        val friends = (1..21).map { i -> server.addUser("好友$i").also { follow(me, it); follow(it, me) } }
        val activity = openScreen(FriendActivity::class.java).get()
        val list = activity.fragment(FriendListFragment::class.java)
        waitFor { list.viewModel.list.size == 20 }
        // loadData with both flags false is expected to append the second page: 20 + 1 = 21.
        list.loadData(false, false)
        waitFor { list.viewModel.list.size == 21 }
        list.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // The first row is the first friend added, and it is passed to the profile screen as
        // user_id.
        assertEquals(friends[0], waitForStart(UserInfoActivity::class.java).getLongExtra("user_id", 0))

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        val fans = activity.fragment(FansListFragment::class.java)
        // The fan plus the 21 friends who also follow me make 22 fans, so the first page is full
        // at 20; the fan comes first and is not followed back.
        waitFor { fans.viewModel.list.size == 20 }
        val first = fans.viewModel.list[0] as FollowWrap
        assertEquals(fan, first.user.userId)
        assertFalse(first.isFollow)
    }

    @Test
    fun collectedRoomsAreListedUncollectedAndOpened() {
        // Collects rooms 1001 and 1002 as me before the screen opens.
        listOf(1001L, 1002L).forEach { server.post(me, "api/room/followOrUnFollow", """{"roomId":$it,"type":1}""") }
        val activity = openScreen(CollectRoomActivity::class.java).get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { activity.viewModel.list.size == 2 && rows.childCount >= 2 }
        rows.getChildAt(0).findViewById<View>(R.id.tvCollected).performClick()
        // Uncollecting the first row swaps its button for the collect one, and the server then
        // holds only 1002.
        waitFor { rows.getChildAt(0).findViewById<View>(R.id.tvCollect).visibility == View.VISIBLE }
        assertEquals(setOf(1002L), synchronized(server) { server.roomFollowsOf(me) })

        rows.getChildAt(1).performClick()
        // The remaining row still opens its room, which arrives as a parcelable room_info.
        assertEquals(1002L, waitForStart(RoomActivity::class.java).getParcelableExtra<Room>("room_info")?.roomId)
    }

    @Test
    fun myRoomIsClosedAndAMemberRemoved() {
        val member = server.addUser("成员")
        synchronized(server) {
            // Room 9001 is owned by me, open (isClosed 0), and has one member.
            server.rooms[9001L] = JsonObject().apply {
                addProperty("roomId", 9001L); addProperty("ownerId", me); addProperty("roomTitle", "我的房间"); addProperty("isClosed", 0)
                add("members", JsonArray().apply { add(member) })
            }
        }
        val activity = openScreen(RoomManageActivity::class.java).get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows are expected, and the rest of the test works on the second one.
        waitFor { rows.childCount == 2 }
        rows.getChildAt(1).findViewById<View>(R.id.roomSwitch).performClick()
        waitFor { synchronized(server) { server.rooms.getValue(9001L).get("isClosed").asInt } == 1 }
        val roomSwitch = rows.getChildAt(1).findViewById<ImageView>(R.id.roomSwitch)
        // The switch image is identified by the resource id its drawable was created from.
        waitFor { shadowOf(roomSwitch.drawable).createdFromResId == R.drawable.icon_common_switch_close }

        rows.getChildAt(1).findViewById<View>(R.id.tvRoomManager).performClick()
        // The started intent is replayed into a real RoomUserManageActivity.
        val manage = openScreen(RoomUserManageActivity::class.java, waitForStart(RoomUserManageActivity::class.java)).get()
        val users = manage.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { users.childCount == 2 }
        assertEquals("成员", users.getChildAt(1).findViewById<TextView>(R.id.tvName).text.toString())
        users.getChildAt(1).findViewById<View>(R.id.tvState).performClick()
        // Removing the member drops the list to one row and empties the server's members array.
        waitFor { users.adapter?.itemCount == 1 }
        assertEquals(0, synchronized(server) { server.rooms.getValue(9001L).getAsJsonArray("members").size() })
    }

    @Test
    fun rankDayHasTodaysBuyersTotalHasAllTimeTopThreeApart() {
        val rich = server.addUser("土豪")
        // sumTotal 5000 is meant to rank this user above me in the all-time list.
        synchronized(server) { server.users.getValue(rich).addProperty("sumTotal", 5000) }
        // Buying dress 101 as me is the only purchase, so the day tab lists me first with no
        // second or third.
        server.post(me, "api/market/dressUp/purchaseDress", """{"id":101,"dressType":1}""")
        val activity = openScreen(UserRankActivity::class.java).get()
        // Each tab's fragment carries its type in its arguments; 1 is the day tab and 3 is the
        // total tab.
        fun tab(type: Int) = activity.fragment(UserRankListFragment::class.java) { it.arguments?.getInt("type") == type }
        val day = tab(1)
        waitFor { day.viewModel.list.isNotEmpty() }
        // The ranking arrives as a single UserRankUserWarp item that holds the top three.
        assertEquals(listOf(me, null, null), (day.viewModel.list.single() as UserRankUserWarp).let { listOf(it.firstAnchor?.userId, it.secondAnchor, it.thirdAnchor) })

        // Moving to page 2 lets the pager create the type-3 fragment that tab(3) waits for.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        val total = tab(3)
        waitFor { total.viewModel.list.isNotEmpty() }
        val top = total.viewModel.list.single() as UserRankUserWarp
        assertEquals(listOf(rich, me), listOf(top.firstAnchor?.userId, top.secondAnchor?.userId))
        assertNull(top.thirdAnchor)
        val header = total.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        // The header row shows the top user's name inside the firstUser block.
        assertEquals("土豪", header.findViewById<View>(R.id.firstUser).findViewById<TextView>(R.id.tvName).text.toString())
    }
}
