/*
 * Shows the paged fans list with FollowVH rows. Tapping a row opens UserInfoActivity with the
 * tapped user's id as the user_id extra. The first lazy load and every later refresh or load-more
 * call go to FansListVm.loadData, which keeps the page counter.
 */
package com.cydatia.module_me.view.friend.fans

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.friend.follow.cell.FollowVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.FollowWrap
import com.cydatia.module_me.view.userrank.UserRankListFragment
import com.yc.module_base.view.userinfo.UserInfoActivity

class FansListFragment : BaseFragment<FansListVm>() {
    companion object {
        fun newInstance(): FansListFragment = FansListFragment()
    }

    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(FollowWrap::class.java) {
                // The click hands over the wrapped User, so only its userId reaches the profile
                // screen.
                FollowVH(it) { user ->
                    startActivity(Intent(requireContext(), UserInfoActivity::class.java).putExtra("user_id", user.userId))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_fragment_friend_list

    override fun getRegisterLoading(): Any = requireView().findViewById<ConstraintLayout>(R.id.main)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    /**
     * The adapter is returned here so the base fragment's load-more handling works on the same
     * list the rows come from.
     */
    override fun getLoadMoreAble(): MutableAdapter = adapter

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    /**
     * The first visible load is a normal refresh, which starts again from page 1.
     */
    override fun onLazyLoad() {
        viewModel.loadData(true, true)
    }
}
