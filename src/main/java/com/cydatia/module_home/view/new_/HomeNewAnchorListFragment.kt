/*
 * Shows a vertical list of anchor rooms for one tab, backed by HomeNewAnchorListVM. The view model
 * fills its observable list, and the lazily built adapter renders that list through HomeRoomVH
 * holders. Loading starts on lazy load, on a reload request, and on showing the screen when the
 * shared timestamp is stale. A tapped room opens with the whole loaded room list.
 */
package com.cydatia.module_home.view.new_

import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager
import kotlinx.android.synthetic.main.module_home_fragment_home_content.*

import com.cydatia.module_home.R

class HomeNewAnchorListFragment :
    BaseFragment<HomeNewAnchorListVM>() {

    /**
     * The adapter wraps the view model's observable list, so the view model's clear and append
     * calls are what update the screen.
     */
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            register(Room::class.java, HomeNewAnchorListRoomViewHolderFactory(this@HomeNewAnchorListFragment))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_home_content
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }

    override fun getRegisterLoading(): Any {
        return refreshLayout
    }


    /**
     * The full roomList is passed along with the tapped room, so the room screen gets every room
     * loaded so far.
     */
    fun gotoRoom(room: Room) {
        RoomManager.start(requireContext(), room, viewModel.roomList)
    }

    override fun initView() {
        // Automatic load-more is turned off when binding the list, and the adapter is still
        // returned as the LoadMoreAble.
        recyclerView.bind(adapter, LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), isLoadMore = false)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getAnchorList(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // The timestamp is stored under a global cache key, and the default 0 forces a reload on
        // the first show. For example, last=10,000 and now=45,000 gives 35,000 > 30,000, so the
        // stamp is updated and the list reloads.
        val lastTime = Cache.getLong("last_system_time", 0L) ?: 0L
        if ((System.currentTimeMillis()-lastTime) > 30000) {
            Cache.put("last_system_time", System.currentTimeMillis())
            loadData(true, true)
        }
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(tabId: Int?) =
            HomeNewAnchorListFragment().apply {
                // The tab id is stored under the same TAB_ID key the view model reads. A null id
                // is stored as-is.
                arguments = bundleOf(
                    HomeNewAnchorListVM.TAB_ID to tabId
                )
            }
    }
}
