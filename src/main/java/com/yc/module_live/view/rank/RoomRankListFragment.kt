/*
 * One tab of a room's contribution ranking. The view model owns and loads the list. The adapter
 * shows that same list, drawing a RoomRankUserWarp entry as the header cell and each User as a row
 * cell. A tap on either opens that user's profile. The first load runs on lazy load as a fresh
 * normal page, and later refresh or paging calls pass their flags through loadData.
 */
package com.yc.module_live.view.rank

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity
import com.yc.module_live.R
import com.yc.module_live.model.RoomRankUserWarp
import com.yc.module_live.view.rank.cell.RoomRankHeaderVH
import com.yc.module_live.view.rank.cell.RoomRankUserVH

/**
 * 房间贡献榜的一页；arguments data_type（RoomRankTab.dataType）与 anchor_id（房间 id）
 */
class RoomRankListFragment : BaseFragment<RoomUserRankListVM>() {

    /**
     * Built on first use in initView, after the view model exists. It wraps viewModel.list itself,
     * so whatever the view model puts in that list is what the RecyclerView shows.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            register(RoomRankUserWarp::class.java) { RoomRankHeaderVH(it, ::gotoUserInfo) }
            register(User::class.java) { RoomRankUserVH(it, ::gotoUserInfo) }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_room_fragment_rank_list

    /**
     * The loading state is attached to the root container R.id.main, not to the list.
     */
    override fun getRegisterLoading(): Any = requireView().findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getRankAnchorList(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        // The first time the tab becomes visible, it always requests a normal, refreshed page
        // (true, true).
        viewModel.getRankAnchorList(true, true)
    }

    private fun gotoUserInfo(user: User) {
        // Only the user id is passed, under the "user_id" extra.
        startActivity(Intent(requireContext(), UserInfoActivity::class.java).putExtra("user_id", user.userId))
    }

    companion object {
        @JvmStatic
        fun newInstance(dataType: Int, roomId: Long): RoomRankListFragment = RoomRankListFragment().apply {
            // The keys are the view model's own constants, so the view model reads back exactly
            // the names written here.
            arguments = bundleOf(RoomUserRankListVM.DATA_TYPE to dataType, RoomUserRankListVM.ANCHOR_ID to roomId)
        }
    }
}
