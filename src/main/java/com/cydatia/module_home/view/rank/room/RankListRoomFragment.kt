/*
 * Shows one paged list of room rankings for a data type fixed when the fragment is created. Header
 * rows and room rows both open the tapped room. The adapter wraps the view model's list, so
 * loadData fills the rows through getRankUserList. onLazyLoad starts the first load as a normal
 * refresh.
 */
package com.cydatia.module_home.view.rank.room

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.model.RankRoomWarp
import com.cydatia.module_home.view.rank.cell.RankRoomHeaderVH
import com.cydatia.module_home.view.rank.cell.RankRoomVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

class RankListRoomFragment : BaseFragment<RankRoomListVM>() {

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_rank_list;
    }

    /**
     * Built on first use from initView or getLoadMoreAble. Each row class maps to its own holder,
     * and both holders pass the tapped Room to gotoRoom.
     */
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(RankRoomWarp::class.java) {
                RankRoomHeaderVH(it) {
                    gotoRoom(it)
                }
            }

            addVhDelegate(Room::class.java) {
                RankRoomVH(it) {
                    gotoRoom(it)
                }
            }
        }
    }

    fun gotoRoom(room: Room) {
        RoomManager.start(requireContext(), room)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }

    override fun getRegisterLoading(): Any {
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    /**
     * The isNormal and isRefresh flags go straight to the view model; onLazyLoad passes true for
     * both.
     */
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getRankUserList(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(dataType: Int): RankListRoomFragment {
            return RankListRoomFragment().apply {
                // The chosen type travels only in the arguments bundle, under the data_type key.
                arguments = bundleOf(
                    "data_type" to dataType
                )
            }
        }
    }
}
