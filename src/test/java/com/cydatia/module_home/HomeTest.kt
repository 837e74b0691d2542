/*
 * Robolectric tests of the home module against a StubServer. The server is created and wired into
 * RetrofitManager before each test, and torn down after it together with open screens, login state
 * and Cache. Helpers shape the server's data (user, gift, logIn) and the UI (hotTab, row), and
 * waitFor pumps the main looper until asynchronous loads land. The tests cover tab loading and
 * reloading, search history, room and people ranks computed from dated gifts, the teenager
 * password flow, footprints, follows, and reloads on a network change. They also cover taps on
 * home and hot-tab rows, checked through the intents Robolectric records for started activities.
 */
package com.cydatia.module_home

import android.app.Application
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_message.view.chat.ChatActivity
import com.cydatia.module_home.view.HomeFragment
import com.cydatia.module_home.view.follow.FollowAnchorVm
import com.cydatia.module_home.view.footprint.FootprintActivity
import com.cydatia.module_home.view.teenagers.TeenagersPasswordActivity
import com.cydatia.module_home.view.users.NewUsersActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity
import com.yc.networklibrary.manager.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import androidx.viewpager2.widget.ViewPager2
import com.cydatia.module_home.view.HomeHotListFragment
import com.cydatia.module_home.view.novice.NoviceActivity
import com.cydatia.module_home.view.official.OfficialRecommendActivity
import com.cydatia.module_home.view.rank.RankActivity
import com.cydatia.module_home.view.rank.RankPeopleFragment
import com.cydatia.module_home.view.rank.anchor.RankAnchorFragment
import com.cydatia.module_home.view.rank.user.RankUserFragment
import com.cydatia.module_home.view.search.SearchActivity
import com.cydatia.module_home.view.search.room.RoomSearchListFragment
import com.cydatia.module_home.view.search.user.UserSearchListFragment
import com.cydatia.module_home.view.square.SquareActivity
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.HotRoomWrap
import com.yc.module_base.model.PopularityRoomWrap
import com.yc.module_live.view.RoomActivity
import net.lucode.hackware.magicindicator.ext.getCurrentFragment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.HomeFunctionData
import com.cydatia.module_home.model.RankRoomWarp
import com.cydatia.module_home.model.RankTab
import com.cydatia.module_home.view.HomeViewModel
import com.cydatia.module_home.view.rank.room.RankRoomListVM
import com.cydatia.module_home.view.search.SearchVm
import com.cydatia.stub.StubServer
import com.cydatia.stub.rooms
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.model.Room
import com.yc.networklibrary.remote.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTest {

    /**
     * Created anew in start for each test, so any users, rooms or tokens a test adds are gone by
     * the next one.
     */
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * init runs after the server has started, so its baseUrl is known and each test's requests go
     * to its own server.
     */
    @Before
    fun start() {
        server = StubServer().start()
        RetrofitManager.init(server.baseUrl)
    }

    /**
     * Screens close before the server stops. Quitting the login and clearing Cache drop the
     * user_token that RetrofitManager's interceptor would otherwise send as the token header in
     * the next test.
     */
    @After
    fun stop() {
        closeScreens()
        server.shutdown()
        LiveSession.quitLogin()
        Cache.clear()
    }

    /**
     * Registers a bare user record, with only userId and nickName, under a fresh id from nextId
     * and returns that id.
     */
    private fun user(name: String): Long {
        val id = server.nextId()
        server.users[id] = JsonObject().apply { addProperty("userId", id); addProperty("nickName", name) }
        return id
    }

    /** a gift from [from] to [to] worth [value] in room [roomId], [days] ago, as the room server records it */
    private fun gift(roomId: Long, from: Long, to: Long, value: Long, days: Int) {
        // getValue throws when roomId is not a stub room. The gifts array is made on the first
        // gift and appended to afterwards; time lies days whole days before now, so days 3 gives
        // now minus 259,200,000 ms.
        val room = server.rooms.getValue(roomId)
        (room.getAsJsonArray("gifts") ?: JsonArray().also { room.add("gifts", it) }).add(JsonObject().apply {
            addProperty("userId", from); addProperty("toUserId", to); addProperty("value", value)
            addProperty("time", System.currentTimeMillis() - days * 86_400_000L)
        })
    }

    /**
     * The token t plus the id is registered with the server, stored in Cache under user_token for
     * the interceptor to send, and set on LiveSession.user. Network calls and in-app checks then
     * both see a logged-in user.
     */
    private fun logIn(): Long {
        val id = user("看客")
        server.tokens["t$id"] = id
        Cache.put("user_token", "t$id")
        LiveSession.user = User(userId = id, token = "t$id")
        return id
    }

    /** the hot tab (101) in a plain host, its rooms loaded */
    private fun hotTab(): Pair<FragmentActivity, HomeHotListFragment> {
        RouterInit.init(app)
        val host = openScreen(FragmentActivity::class.java).get()
        val hot = HomeHotListFragment.newInstance(101)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hot).commitNow()
        // Returns only once at least one Room row is in the list, so callers can find rows by type
        // straight away.
        waitFor { hot.viewModel.list.any { it is Room } }
        return host to hot
    }

    /** Lays the list out and returns row [i]. */
    private fun RecyclerView.row(i: Int): View {
        // Measuring at 480 by 20000 px lays out far more rows than a screen would, so
        // findViewHolderForAdapterPosition finds row i. For a row beyond that height it returns
        // null, and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Polls for up to 10 s. Each round runs the tasks queued on the main looper, which Robolectric
     * holds until idle is called, then sleeps 20 ms so responses from other threads can post; the
     * final assert fails the test if done is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun homeTabsLoadWithoutDuplicatesOnReload() {
        val vm = HomeViewModel(app, emptyMap(), SavedStateHandle())
        repeat(2) { n ->
            vm.isFetch.value = null
            // isFetch was cleared just before this call, so the wait below sees this round's
            // result and not the previous round's true.
            vm.getHomeTab(true)
            waitFor { vm.isFetch.value == true }
            // hidden tabs (showType 0) are left out of both lists, which stay index-aligned
            assertEquals("reload $n", listOf("热门", "交友", "娱乐"), vm.tabStrings)
            // The two lists are compared name by name, so an extra or repeated tab after the
            // second load breaks the match.
            assertEquals(vm.tabStrings, vm.tabFilterTab.map { it.name })
            // The hot tab is expected first in the filtered list.
            assertEquals(0, vm.getHotTabIndex())
        }
    }

    @Test
    fun searchHistoryKeepsTenNewestFirstWithoutRepeats() {
        val vm = SearchVm(app, emptyMap(), SavedStateHandle())
        // History is cleared first, so only this test's words are in it.
        vm.clearSearchWord()
        (1..12).forEach { vm.saveSearchWord("w$it") }
        vm.saveSearchWord("w5")
        // Trace: after w1 to w12 the ten newest are kept, w12 down to w3. Saving w5 again takes it
        // out of its place and puts it first, so w4 and w3 stay at the end and the list is still
        // ten long.
        assertEquals(listOf("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), vm.getSearchHistory())
        vm.clearSearchWord()
        assertEquals(emptyList<String>(), vm.getSearchHistory())
        Cache.clear()
    }

    @Test
    fun roomRankPutsTopThreeInTheHeader() {
        // the day's gifts per room; an older one is left out
        listOf(1003L to 50L, 1001L to 400L, 1002L to 300L, 1004L to 200L).forEach { (room, value) -> gift(room, 1, 2, value, 0) }
        gift(1005, 1, 2, 900, 3)
        // The day tab's data type reaches the view model through its arguments map under
        // DATA_TYPE.
        val vm = RankRoomListVM(app, mapOf(RankRoomListVM.DATA_TYPE to RankTab.DAY.dataType), SavedStateHandle())
        vm.getRankUserList(true, true)
        waitFor { vm.list.isNotEmpty() }
        val header = vm.list[0] as RankRoomWarp
        val rest = vm.list.drop(1).map { it as Room }
        // The top three rooms go into the header RankRoomWarp, and the rest follow as Room rows.
        assertEquals(3, header.topList.size)
        val all = header.topList + rest
        // The rooms are sorted by the day's gift value: 400, 300, 200 and 50 give rooms 1001,
        // 1002, 1004 and 1003. The 900 for room 1005 is three days old and left out, and hotNum
        // carries each room's sum.
        assertEquals(listOf(1001L, 1002L, 1004L, 1003L), all.map { it.roomId })
        assertEquals(listOf(400L, 300L, 200L, 50L), all.map { it.hotNum })
        // With only two rooms, splitTop still yields a single header holding both and no Room rows
        // after it.
        assertEquals(listOf(RankRoomWarp(all.take(2))), vm.splitTop(all.take(2)))
    }

    @Test
    fun teenagerPasswordIsSetToEnterTheModeAndCheckedToLeaveIt() {
        // Each call opens a new activity. The second open is expected to show the check form
        // because the first one saved a password.
        fun screen() = openScreen(TeenagersPasswordActivity::class.java).get()
        fun TeenagersPasswordActivity.confirm(password: String) {
            findViewById<EditText>(R.id.etPassword).setText(password)
            findViewById<TextView>(R.id.tvConfirm).performClick()
        }
        var events = 0
        // Counts every value posted on is_open_teenagers; the count is checked at the end.
        LiveEventBus.get("is_open_teenagers", Boolean::class.java).observeForever { events++ }
        val set = screen()
        assertEquals("设置密码", set.findViewById<TextView>(R.id.tvTitle).text.toString())
        // A two-digit entry is refused with a toast, and the screen stays open.
        set.confirm("12")
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast())
        set.confirm("1234")
        waitFor { set.isFinishing }
        // The default of true means a missing key fails this check, so setting the password must
        // store false.
        assertEquals(false, Cache.getBoolean("is_close_teenagers", true))

        val check = screen()
        assertEquals("输入密码", check.findViewById<TextView>(R.id.tvTitle).text.toString())
        // A wrong code shows the error toast and leaves the screen open.
        check.confirm("0000")
        waitFor { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(check.isFinishing)
        check.confirm("1234")
        waitFor { check.isFinishing }
        // The default is false here, so only a stored true passes.
        assertEquals(true, Cache.getBoolean("is_close_teenagers", false))
        waitFor { events == 2 } // both switches told the home page
    }

    @Test
    fun footprintListsEnteredRoomsAndNewUserRowsOpenChatOrProfile() {
        RouterInit.init(app)
        val me = logIn()
        // Footprints are stored on the user's server record as room ids, 1003 then 1001.
        server.users.getValue(me).add("footprints", JsonArray().apply { add(1003); add(1001) })
        val footprint = openScreen(FootprintActivity::class.java).get()
        waitFor { footprint.viewModel.list.size == 2 }
        // The list is expected in the reverse of the stored order.
        assertEquals(listOf(1001L, 1003L), footprint.viewModel.list.map { (it as Room).roomId })

        val newcomer = server.nextId()
        server.users[newcomer] = JsonObject().apply { addProperty("userId", newcomer); addProperty("nickName", "新人") }
        val users = openScreen(NewUsersActivity::class.java).get()
        // Two users are expected, with the newcomer at row 0.
        waitFor { users.viewModel.list.size == 2 }
        val rv = users.findViewById<RecyclerView>(R.id.recyclerView)
        // Tapping the row is expected to open ChatActivity with the user as a parcelable extra.
        // Tapping the avatar inside it opens the profile with the id as a long extra.
        rv.row(0).performClick()
        val toChat = shadowOf(users).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, toChat.component?.className)
        assertEquals(newcomer, toChat.getParcelableExtra<User>("/module_message/user")?.userId)
        rv.row(0).findViewById<View>(R.id.ivAvatar).performClick()
        val toProfile = shadowOf(users).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, toProfile.component?.className)
        assertEquals(newcomer, toProfile.getLongExtra("user_id", 0))
    }

    @Test
    fun followedAnchorsListTheirOpenRooms() {
        logIn()
        val owners = listOf(300001L, 300003L)
        // The owners get server records before they are followed, so the follow calls find them.
        owners.forEach { id -> server.users[id] = JsonObject().apply { addProperty("userId", id) } }
        // followOrUnFollow suspends, so runBlocking waits for both follows before the list loads.
        runBlocking { owners.forEach { CommonRepository().followOrUnFollow(PostFollowBody(it, 1)) } }
        val vm = FollowAnchorVm(app, mutableMapOf(), SavedStateHandle())
        vm.loadData(true, true)
        waitFor { vm.list.isNotEmpty() }
        // The ids are compared as sets, so the order the server returns them in does not matter.
        assertEquals(setOf(1001L, 1003L), vm.list.map { (it as Room).roomId }.toSet())
    }

    @Test
    fun reconnectReloadsTheTabsWithoutDuplicates() {
        // drop observers and receivers that earlier tests' screens left on the shared manager
        val manager = NetworkManager.getDefault()
        // Reflection reaches the private fields of the shared NetworkManager. Clearing observers,
        // receiver and lastType makes it start fresh in this test.
        fun field(name: String) = NetworkManager::class.java.getDeclaredField(name).apply { isAccessible = true }
        (field("observers").get(manager) as MutableMap<*, *>).clear()
        field("receiver").set(manager, null)
        field("lastType").set(manager, null)
        // Sets the active network of the shadow ConnectivityManager to one with the given
        // transport, broadcasts the connectivity change, and idles the looper so the receiver
        // handles it before returning.
        fun network(transport: Int) {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance().also { Shadow.extract<ShadowNetworkCapabilities>(it).addTransportType(transport) }
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }

        val host = openScreen(FragmentActivity::class.java).get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        var loads = 0
        // Each non-null isFetch value counts as one finished tab load.
        home.viewModel.isFetch.observeForever { if (it != null) loads++ }
        val pager = home.requireView().findViewById<ViewPager>(R.id.viewPager)
        waitFor { loads == 1 && pager.adapter?.count == 3 }
        network(NetworkCapabilities.TRANSPORT_CELLULAR) // the first report is where the manager starts from
        // The move from cellular to wifi is the change expected to reload the tabs, so loads
        // reaches 2.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        // isRefresh being false marks the reload as ended.
        waitFor { loads == 2 && !home.isRefresh }
        // Still three pages, so the reload replaced the tabs instead of adding to them.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(listOf("热门", "交友", "娱乐"), home.viewModel.tabStrings)
    }

    @Test
    fun hotTabRoomsStartTheRoomWithTheListLoaded() {
        val (host, hot) = hotTab()
        val list = hot.viewModel.list
        val rv = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Reads and removes the next started intent. It checks that the intent targets
        // RoomActivity and that the tab's whole roomList travels with it as room_list.
        fun opened(): Intent = shadowOf(host).nextStartedActivity.also {
            assertEquals(RoomActivity::class.java.name, it.component?.className)
            assertEquals(hot.viewModel.roomList, it.getSerializableExtra("room_list"))
        }
        // Taps the second slot of the hot-room row; the room passed is expected to be
        // hotRoomList[1].
        rv.row(list.indexOfFirst { it is HotRoomWrap }).findViewById<View>(R.id.clSecond).performClick()
        assertEquals(list.filterIsInstance<HotRoomWrap>().single().hotRoomList[1], opened().getParcelableExtra<Room>("room_info"))
        val carousel = rv.row(list.indexOfFirst { it is PopularityRoomWrap }).findViewById<RecyclerView>(R.id.recyclerViewList)
        val card = carousel.getChildAt(0)
        card.findViewById<View>(R.id.ivCover).performClick()
        // The card's adapter position, not its child index, picks the expected room from the
        // carousel's list.
        val shown = list.filterIsInstance<PopularityRoomWrap>().single().popularityRoomList[carousel.getChildAdapterPosition(card)]
        assertEquals(shown, opened().getParcelableExtra<Room>("room_info"))
        val first = list.indexOfFirst { it is Room }
        rv.row(first).performClick()
        // A plain room row passes its own Room.
        assertEquals(list[first], opened().getParcelableExtra<Room>("room_info"))
    }

    @Test
    fun homeShortcutsOpenTheirScreensAndNewUsersOnlyForAnchors() {
        RouterInit.init(app)
        logIn()
        // Opens a fresh host with a new HomeFragment, added with commitNow so its view exists on
        // return.
        fun home(): Pair<FragmentActivity, View> {
            val host = openScreen(FragmentActivity::class.java).get()
            val home = HomeFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
            return host to home.requireView()
        }
        // Taps the view and checks the next started activity. Reading it also removes it, so later
        // checks see only their own intent.
        fun View.opens(id: Int, host: Activity, screen: Class<*>) {
            findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(host).nextStartedActivity?.component?.className)
        }
        val (host, view) = home()
        // The logged-in user is not an anchor yet, so the new-users shortcut is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivUsers).visibility)
        view.opens(R.id.ll_find, host, SearchActivity::class.java)
        view.opens(R.id.ivRank, host, RankActivity::class.java)
        view.opens(R.id.ivFootprint, host, FootprintActivity::class.java)
        // isAuth is set on the session user, and a new home is opened in which ivUsers is expected
        // to open NewUsersActivity.
        LiveSession.user!!.isAuth = true
        val (anchorHost, anchorView) = home()
        anchorView.opens(R.id.ivUsers, anchorHost, NewUsersActivity::class.java)
    }

    @Test
    fun searchListsRoomsAndUsersAndAUserRowOpensTheProfile() {
        logIn()
        // Three users whose names end in 2, 12 and 3; the query 2 should match only the first two.
        listOf("主播2", "主播12", "主播3").forEach { user(it) }
        val search = openScreen(SearchActivity::class.java).get()
        search.findViewById<EditText>(R.id.etSearch).setText("2")
        // Tapping search is expected to load results, with rooms on page 0.
        search.findViewById<View>(R.id.tvSearch).performClick()
        fun <T> page(cls: Class<T>) = search.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
        waitFor { page(RoomSearchListFragment::class.java)?.viewModel?.list?.isNotEmpty() == true }
        val rooms = page(RoomSearchListFragment::class.java)!!.viewModel.list.map { (it as Room).roomTitle }
        // The expected rooms are those whose title number holds a 2, in this order.
        assertEquals(listOf(2, 12, 20, 21, 22, 23, 24, 25).map { "派对$it" }, rooms)

        // Moving the ViewPager2 to page 1 brings up the user results.
        search.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { page(UserSearchListFragment::class.java)?.viewModel?.list?.isNotEmpty() == true }
        val users = page(UserSearchListFragment::class.java)!!
        val found = users.viewModel.list.map { it as User }
        assertTrue(found.map { it.nickName }.containsAll(listOf("主播2", "主播12")))
        // Every user found must have a 2 in the name.
        assertTrue(found.all { it.nickName!!.contains("2") })
        users.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        val profile = shadowOf(search).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, profile.component?.className)
        // The profile screen gets the first found user's id.
        assertEquals(found[0].userId, profile.getLongExtra("user_id", 0))
    }

    @Test
    fun charmAndSpendingRanksLoadEachPeriodFromTheServer() {
        val (a, b, c) = listOf("甲", "乙", "丙").map { user(it) }
        // gifts now, 3, 20 and 100 days ago: each longer period reorders what was got (charm) and spent
        gift(1001, a, b, 100, 0); gift(1002, c, a, 300, 3); gift(1001, b, c, 500, 20); gift(1003, a, b, 1000, 100)
        // Expected order per period, highest first. charm sums what each user got: day b 100; then
        // a 300, b 100; then c 500, a 300, b 100; longest b 1100, c 500, a 300. rich sums what
        // each user sent: a 100; c 300, a 100; b 500, c 300, a 100; a 1100, b 500, c 300.
        val charm = listOf(listOf(b), listOf(a, b), listOf(c, a, b), listOf(b, c, a))
        val rich = listOf(listOf(a), listOf(c, a), listOf(b, c, a), listOf(a, b, c))
        val rank = openScreen(RankActivity::class.java).get()
        val pager = rank.findViewById<ViewPager>(R.id.viewPager)
        // Page 0 of the outer pager holds the charm board and page 1 the spending board; each
        // board has its own inner pager of four periods.
        for ((tab, board) in listOf(0 to RankAnchorFragment::class.java, 1 to RankUserFragment::class.java)) {
            pager.currentItem = tab
            // Idling lets the pager attach the page's fragment before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val periods = rank.supportFragmentManager.fragments.filterIsInstance(board).single().requireView().findViewById<ViewPager>(R.id.viewPager)
            for (period in 0..3) {
                periods.currentItem = period
                shadowOf(Looper.getMainLooper()).idle()
                // getCurrentFragment asks the inner pager's adapter for the fragment at its
                // current item.
                val vm = (periods.getCurrentFragment() as RankPeopleFragment).viewModel
                waitFor { vm.list.isNotEmpty() }
                // Period index 0 to 3 maps to dataType 1 to 4.
                assertEquals(period + 1, vm.dataType)
                assertEquals((if (tab == 0) charm else rich)[period], vm.list.map { (it as User).userId })
            }
        }
    }

    @Test
    fun hotTabFunctionRowEntersARoomAndOpensSquareOfficialAndNovice() {
        // every third room in each of the square, official and novice tabs
        server.rooms.values.forEachIndexed { i, room -> room.addProperty("tabId", listOf(203, 204, 206)[i % 3]) }
        val (host, hot) = hotTab()
        val list = hot.viewModel.list
        // The function row is expected straight after the banner row.
        val at = list.indexOfFirst { it is HomeFunctionData }
        assertEquals(list.indexOfFirst { it is BannerWrap } + 1, at)
        val row = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(at)
        // The quick entry should start RoomActivity with one of the tab's loaded rooms.
        row.findViewById<View>(R.id.rlQuickly).performClick()
        val room = shadowOf(host).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, room.component?.className)
        assertTrue(room.getParcelableExtra<Room>("room_info") in hot.viewModel.roomList)
        // Taps one entry, opens the screen it started with that same intent, waits for its rooms
        // and compares their ids. n is the entry's place among square, official and novice and
        // matches the i % 3 tab assignment above, with room id 1001 plus i. For official n is 1,
        // giving 1002, 1005 and so on up to 1023.
        fun <A : Activity> opens(entry: Int, screen: Class<A>, rooms: (A) -> List<Any>) {
            val n = listOf(R.id.rlSquare, R.id.rlOfficial, R.id.rlNovice).indexOf(entry)
            row.findViewById<View>(entry).performClick()
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            // The screen is opened with the captured intent, so it gets whatever extras the entry
            // sent.
            val shown = rooms(openScreen(screen, intent).get())
            waitFor { shown.isNotEmpty() }
            assertEquals((1001L..1025L).filter { (it - 1001) % 3 == n.toLong() }, shown.map { (it as Room).roomId })
        }
        opens(R.id.rlSquare, SquareActivity::class.java) { it.viewModel.list }
        opens(R.id.rlOfficial, OfficialRecommendActivity::class.java) { it.viewModel.list }
        opens(R.id.rlNovice, NoviceActivity::class.java) { it.viewModel.list }
    }
}
