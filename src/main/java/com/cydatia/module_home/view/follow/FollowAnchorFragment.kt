/*
 * Lists the rooms of followed anchors in a two-column staggered grid, with data supplied by
 * FollowAnchorVm. The adapter is backed by the view model's list, so rooms the view model sets or
 * appends show up in the grid. The base class's refresh and load-more hooks all route to
 * viewModel.loadData. A full refresh from page one runs on lazy load, on reload requests and each
 * time the screen is shown.
 */
package com.cydatia.module_home.view.follow

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.cell.HomeRoomVH
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Anchor
import com.yc.module_base.model.Room
import kotlinx.android.synthetic.main.module_home_fragment_follow_content.view.*

/**
 *  关注的主播界面
 *
 */
@Route(path = "/module_home/FollowAnchorFragment")
class FollowAnchorFragment : BaseFragment<FollowAnchorVm>() {
    // Built on first use around viewModel.list, and each Room item is drawn by HomeRoomVH.
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Room::class.java) {
                HomeRoomVH(it) { room, _ ->
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_follow_content
    }

    // The adapter doubles as the load-more source for paging.
    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view!!.refreshLayout
    }

    // The same refresh layout is handed back as the loading target.
    override fun getRegisterLoading(): Any = view!!.refreshLayout

    override fun initView() {
        // Two vertical columns, with nested scrolling turned off.
        view!!.recyclerView.bind(adapter, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), nestedScrollingEnabled = false)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    // Runs the base behaviour first, then reloads from page one so the list is current on every
    // show.
    override fun onShowScreen() {
        super.onShowScreen()
        loadData(true,true)
    }

    fun gotoRoom(anchor: Anchor) {

    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowAnchorFragment()
    }
}
