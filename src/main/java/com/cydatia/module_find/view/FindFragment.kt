/*
 * Shows a one-column vertical list of mixed rows taken from the view model's list, with each row's
 * class choosing its view holder. Tapping a room opens it through RoomManager. A lazy load or a
 * reload request calls loadData with both flags true, and loadData passes them to the view model's
 * getRoomList. The adapter is built lazily on first use, so viewModel.list must be ready by then.
 * The base fragment also uses the adapter as its load-more source and the main view as its loading
 * container.
 */
package com.cydatia.module_find.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_find.R
import com.cydatia.module_find.model.TaskItem
import com.cydatia.module_find.model.TitleItem
import com.cydatia.module_find.view.cell.FindBannerListNewVH
import com.cydatia.module_find.view.cell.FindGameListVH
import com.cydatia.module_find.view.cell.FindRoomVH
import com.cydatia.module_find.view.cell.FindTaskVH
import com.cydatia.module_find.view.cell.FindTitleVH
import com.cydatia.module_find.view.cell.FindTopRoomVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.adapter.viewHolder.setFullSpan
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.FindTopRoomWrap
import com.yc.module_base.model.GameWrap
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager
import kotlinx.android.synthetic.main.module_find_fragment_find.*

@Route(path = "/module_find/find_fragment")
class FindFragment : BaseFragment<FindViewModel>(){


    // Built on first access from initView or getLoadMoreAble. It wraps viewModel.list itself, so
    // rows follow that list.
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(TitleItem::class.java ){
                // The span count is 1, so every row already fills the width. setFullSpan matters
                // only if the span count is raised.
                FindTitleVH(it).apply { setFullSpan() }
            }
            addVhDelegate(GameWrap::class.java ){
                FindGameListVH(it).apply { setFullSpan() }
            }
            addVhDelegate(BannerWrap::class.java ){
                FindBannerListNewVH(it).apply { setFullSpan() }
            }
            addVhDelegate(TaskItem::class.java ){
                FindTaskVH(it){}.apply { setFullSpan() }
            }
            addVhDelegate(FindTopRoomWrap::class.java ){
                // Top-room and room cells both send taps to gotoRoom. The room cell's second
                // callback argument is ignored.
                FindTopRoomVH(it){ room -> gotoRoom(room) }.apply { setFullSpan() }
            }
            addVhDelegate(Room::class.java ){
                FindRoomVH(it){ room, _ -> gotoRoom(room) }
            }
        }
    }

    override fun initView() {
        // Span count 1, orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.bind(adapter, StaggeredGridLayoutManager(1, 1), false, false)
    }


    fun gotoRoom(room: Room){
        // RoomManager gets the tapped room together with the view model's whole room list.
        RoomManager.start(requireContext(),room,viewModel.roomList)
    }

    override fun loadData(isNormal: Boolean,isRefresh: Boolean) {

        // Within this class every call passes true, true. Other values can come only from the base
        // fragment.
        viewModel.getRoomList(isNormal,isRefresh)
    }

    ///是否需要懒加载
    override fun onLazyLoad() {

        loadData(true, true)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onRequestReload(view: View) {
        loadData(true,true)
    }

    override fun getRegisterLoading(): ViewGroup {
        return main
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.module_find_fragment_find
    }



}
