/*
 * Shows one home tab's content as a two-column staggered list of banners, popularity rooms, a
 * quick-entry cell, titles, hot rooms and plain rooms, all backed by the view model's list. The
 * tab id travels from newInstance through the fragment arguments into the view model in getData.
 * Every load goes through loadData to viewModel.getRoomList, triggered by lazy load, reload
 * requests and each time the screen is shown. Every room tap opens RoomManager with the tapped
 * room plus the view model's roomList.
 */
package com.cydatia.module_home.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cydatia.module_home.R
import com.cydatia.module_home.model.HomeFunctionData
import com.cydatia.module_home.model.HomeTitleData
import com.cydatia.module_home.view.cell.HomeFunctionVH
import com.cydatia.module_home.view.cell.HomePopularityRoomVH
import com.cydatia.module_home.view.cell.HomeRecommendBannerVH
import com.cydatia.module_home.view.cell.HomeRoomVH
import com.cydatia.module_home.view.cell.HomeTitleVH
import com.cydatia.module_home.view.cell.HotRoomVH
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.adapter.viewHolder.setFullSpan
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.HotRoomWrap
import com.yc.module_base.model.PopularityRoomWrap
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

/**首页内容列表*/
class HomeHotListFragment : BaseFragment<HomeHotListVM>() {
    override fun getLayoutId(): Int = R.layout.module_home_fragment_home_content

    override fun getRefreshLayout(): SmartRefreshLayout? = requireView().findViewById(R.id.refreshLayout)

    override fun getRegisterLoading(): Any = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * The lazy adapter is created on first access, here or in initView, and the base class drives
     * paging through it.
     */
    override fun getLoadMoreAble(): LoadMoreAble = adapter

    /**
     * Each delegate maps an item class in viewModel.list to its view holder, and every holder
     * calls setFullSpan.
     */
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(BannerWrap::class.java) {
                HomeRecommendBannerVH(it).apply { setFullSpan() }
            }
            addVhDelegate(PopularityRoomWrap::class.java) {
                HomePopularityRoomVH(it) { room, _ -> gotoRoom(room) }.apply { setFullSpan() }
            }
            // quick entry: a room of the list this tab shows
            addVhDelegate(HomeFunctionData::class.java) {
                // randomOrNull yields null when roomList is empty, so the tap then does nothing.
                HomeFunctionVH(it) { viewModel.roomList.randomOrNull()?.let { room -> gotoRoom(room) } }.apply { setFullSpan() }
            }
            addVhDelegate(HomeTitleData::class.java) { HomeTitleVH(it).apply { setFullSpan() } }
            addVhDelegate(HotRoomWrap::class.java) {
                HotRoomVH(it) { room, _ -> gotoRoom(room) }.apply { setFullSpan() }
            }
            addVhDelegate(Room::class.java) {
                HomeRoomVH(it) { room, _ -> gotoRoom(room) }.apply { setFullSpan() }
            }
        }
    }

    override fun getData(bundle: Bundle?) {
        // A null tabId from newInstance, or missing arguments, reads back from getInt as 0.
        setValue("tab_id" to arguments?.getInt("tab_id"))
    }

    fun gotoRoom(room: Room) {
        // The whole roomList goes along with the chosen room.
        RoomManager.start(requireContext(), room, viewModel.roomList)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(
            adapter,
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            false,
            false
        )
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getRoomList(isNormal, isRefresh)
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // Tab 2 reloads on every show, with no time check.
        if (viewModel.tabId == 2) {
            loadData(true,true)
        } else {
            //距上次刷新超过30秒才重新刷新数据
            val lastTime = Cache.getLong("last_system_time", 0) ?: 0
            // The threshold is 30000 ms: last 10000 and now 45000 gives 35000, which refreshes;
            // now 35000 gives 25000, which skips.
            if ((System.currentTimeMillis() - lastTime) > 1000 * 30) {
                // The timestamp is saved before loading, and the key is shared by every instance
                // whatever its tab, so a refresh in one non-2 tab suppresses the others for 30
                // seconds.
                Cache.put("last_system_time", System.currentTimeMillis())
                loadData(true,true)
            }
        }
    }

    override fun onRequestReload(view: View) {
        loadData(true,true)
    }

    override fun onLazyLoad() {
        loadData(true,true)
    }

    companion object{
        @JvmStatic
        fun newInstance(tabId: Int?): HomeHotListFragment {
            return HomeHotListFragment().apply {
                arguments = bundleOf("tab_id" to tabId)
            }
        }
    }
}
