/*
 * Robolectric tests of the discover page. Both server tests start a StubServer, point
 * RetrofitManager at it and drive FindViewModel or FindFragment. They poll with waitFor until
 * loads made off the main thread have posted their results. The view-model test checks the first
 * page's order of banner, title, game and room items, and that a second load appends new rooms
 * behind the first page. The fragment test gets that second load by laying the list out at its
 * end. The banner test binds FindBannerListNewVH directly with one and then two banners, and
 * checks slot visibility and the web page a tap opens.
 */
package com.cydatia.module_find

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_find.R
import com.cydatia.module_find.model.TitleItem
import com.cydatia.module_find.view.FindFragment
import com.cydatia.module_find.view.FindViewModel
import com.cydatia.module_find.view.cell.FindBannerListNewVH
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.stub.StubServer
import com.cydatia.stub.rooms
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.GameWrap
import com.yc.module_base.model.Room
import com.yc.networklibrary.remote.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindTest {

    /**
     * Polls for up to 10 s, idling the main looper each round so that posted results are
     * delivered, and sleeping 20 ms between rounds; the last assert fails the test on timeout.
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
    fun discoverLoadsBannersGamesRoomsAndLoadMoreAppends() {
        // The server is shut in the finally block, so a failed assertion still stops it.
        val server = StubServer().start()
        // every room on the discover tab: more than a page
        server.rooms.values.forEach { it.addProperty("tabId", 205) }
        try {
            // RetrofitManager.create throws until init has run, so init comes before the view
            // model makes any request.
            RetrofitManager.init(server.baseUrl)
            val vm = FindViewModel(RuntimeEnvironment.getApplication(), emptyMap(), SavedStateHandle())
            vm.getRoomList(true, true)
            // The first load is expected to fill list in this order: the banner wrap, a title row,
            // the games, then rooms.
            waitFor { vm.list.isNotEmpty() }
            assertTrue(vm.list[0] is BannerWrap)
            assertEquals("玩一玩", (vm.list[1] as TitleItem).title)
            assertTrue(vm.list[2] is GameWrap)
            val firstRooms = vm.list.filterIsInstance<Room>()
            assertTrue(firstRooms.isNotEmpty())
            // the first page shows all its rooms
            assertEquals(vm.roomList, firstRooms)

            // list is already non-empty here, so the wait watches page reaching 2 instead.
            vm.getRoomList(false, false)
            waitFor { vm.page == 2 }
            // the first page stays; the next page's rooms follow it
            assertTrue(vm.list[0] is BannerWrap)
            val rooms = vm.list.filterIsInstance<Room>()
            // The first page's rooms stay at the front, in the same order.
            assertEquals(firstRooms, rooms.take(firstRooms.size))
            assertTrue(rooms.size > firstRooms.size)
            // No roomId may appear twice across both pages.
            assertEquals(rooms.map { it.roomId }.distinct().size, rooms.size)
            assertEquals(vm.roomList, rooms)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun bannerCellWithFewerThanThreeBannersShowsThemAndOpensTheirPage() {
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs with one banner and then two. Unused slots are expected INVISIBLE, not GONE; for
        // count 1 the expected visibilities are VISIBLE, INVISIBLE, INVISIBLE.
        for (count in 1..2) {
            val banners = (1..count).map { Banner(name = "b$it", url = "https://example.org/$it") }
            val vh = FindBannerListNewVH(FrameLayout(app))
            vh.item = BannerWrap(banners)
            vh.setViewData(app, vh.item, 0, 0, null, MutableAdapter(), HashMap(), ObservableAdapterList())
            // Visibility is checked on each cover's parent, the slot view that holds the cover.
            val slots = listOf(R.id.ivCover_1, R.id.ivCover_2, R.id.ivCover_3).map { vh.itemView.findViewById<View>(it).parent as View }
            assertEquals((0..2).map { if (it < count) View.VISIBLE else View.INVISIBLE }, slots.map { it.visibility })
            assertEquals("b1", vh.itemView.findViewById<TextView>(R.id.tvName_1).text.toString())

            vh.itemView.findViewById<View>(R.id.ivCover_1).performClick()
            // nextStartedActivity returns the intent and removes it, so each round sees only its
            // own tap.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component?.className)
            // The banner's url is expected in the h5_url extra.
            assertEquals("https://example.org/1", started.getStringExtra("h5_url"))
        }
    }

    @Test
    fun findPageOnScreenAppendsTheNextPageAtTheEnd() {
        val server = StubServer().start()
        // every room on the discover tab: more than a page
        server.rooms.values.forEach { it.addProperty("tabId", 205) }
        try {
            RetrofitManager.init(server.baseUrl)
            // The fragment is added with commitNow, so its view and view model exist on the next
            // lines.
            val host = openScreen(FragmentActivity::class.java).get()
            val find = FindFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
            val vm = find.viewModel
            waitFor { vm.roomList.isNotEmpty() }
            val first = vm.roomList.toList()
            val rv = find.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Each round scrolls to the last item and lays the list out at 480 by 2000 px so the
            // end rows get bound. This repeats until roomList grows, since a single pass may not
            // reach the end.
            waitFor {
                // showing the list's end asks for the next page
                rv.scrollToPosition(rv.adapter!!.itemCount - 1)
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                rv.layout(0, 0, 480, 2000)
                vm.roomList.size > first.size
            }
            // The first page must remain as the head of the grown list.
            assertEquals(first, vm.roomList.take(first.size))
            assertEquals(vm.roomList, vm.list.filterIsInstance<Room>())
        } finally {
            // Screens close before the server stops, so no open screen is left calling a stopped
            // server.
            closeScreens()
            server.shutdown()
        }
    }
}
