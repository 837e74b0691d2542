package com.cydatia.module_home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.RankRoomWarp
import com.cydatia.module_home.model.RankTab
import com.cydatia.module_home.view.HomeViewModel
import com.cydatia.module_home.view.rank.room.RankRoomListVM
import com.cydatia.module_home.view.search.SearchVm
import com.cydatia.stub.StubServer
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

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StubServer().start()
        RetrofitManager.init(server.baseUrl)
    }

    @After
    fun stop() = server.shutdown()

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
            vm.getHomeTab(true)
            waitFor { vm.isFetch.value == true }
            // hidden tabs (showType 0) are left out of both lists, which stay index-aligned
            assertEquals("reload $n", listOf("热门", "交友", "娱乐"), vm.tabStrings)
            assertEquals(vm.tabStrings, vm.tabFilterTab.map { it.name })
            assertEquals(0, vm.getHotTabIndex())
        }
    }

    @Test
    fun searchHistoryKeepsTenNewestFirstWithoutRepeats() {
        val vm = SearchVm(app, emptyMap(), SavedStateHandle())
        vm.clearSearchWord()
        (1..12).forEach { vm.saveSearchWord("w$it") }
        vm.saveSearchWord("w5")
        assertEquals(listOf("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), vm.getSearchHistory())
        vm.clearSearchWord()
        assertEquals(emptyList<String>(), vm.getSearchHistory())
        Cache.clear()
    }

    @Test
    fun roomRankPutsTopThreeInTheHeader() {
        val vm = RankRoomListVM(app, mapOf(RankRoomListVM.DATA_TYPE to RankTab.DAY.dataType), SavedStateHandle())
        vm.getRankUserList(true, true)
        waitFor { vm.list.isNotEmpty() }
        val header = vm.list[0] as RankRoomWarp
        val rest = vm.list.drop(1).map { it as Room }
        assertEquals(3, header.topList.size)
        val all = header.topList + rest
        assertEquals(all.sortedByDescending { it.hotNum }, all)
        assertEquals(listOf(RankRoomWarp(all.take(2))), vm.splitTop(all.take(2)))
    }
}
