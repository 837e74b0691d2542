/*
 * Shows room search results for a keyword, paged through RoomSearchListVm. The first keyword comes
 * from the newInstance arguments, and update replaces it and reloads from page 1. Lazy load and
 * load-more from the base class both go through loadData. A tapped room opens with RoomManager,
 * which is also given the whole result list.
 */
package com.cydatia.module_home.view.search.room

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.view.cell.HomeRoomVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

/** 搜索结果：房间 */
class RoomSearchListFragment : BaseFragment<RoomSearchListVm>() {
    companion object {
        fun newInstance(keyword: String): RoomSearchListFragment {
            return RoomSearchListFragment().apply {
                // KEYWORD is the key the view model reads from its init args.
                arguments = bundleOf(RoomSearchListVm.KEYWORD to keyword)
            }
        }
    }

    /**
     * Built on first use, after viewModel exists; getLoadMoreAble and initView both use it.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            register(Room::class.java) { parent ->
                HomeRoomVH(parent) { room, _ -> RoomManager.start(requireContext(), room, viewModel.list) }
            }
        }
    }

    override fun getRegisterLoading(): Any = requireView().findViewById<ConstraintLayout>(R.id.main)

    /**
     * The adapter also serves as the load-more hook for paging.
     */
    override fun getLoadMoreAble(): MutableAdapter = adapter

    override fun getLayoutId(): Int = R.layout.module_home_fragment_search_room_list

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    /** 换关键字后从第一页重新搜索 */
    fun update(keyword: String) {
        // The keyword is set before loading because loadData reads it; an empty keyword makes
        // loadData return without sending a request.
        viewModel.keyword = keyword
        viewModel.loadData(true, true)
    }
}
