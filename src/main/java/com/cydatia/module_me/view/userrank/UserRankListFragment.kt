/*
 * Hosts one page of a user ranking. The base fragment drives loading: onLazyLoad starts the first
 * refresh, and loadData forwards paging calls to UserRankListVM, which holds the rows.
 * gotoUserInfo is what the row delegates call on a tap, and it opens UserInfoActivity with that
 * user's id.
 */
package com.cydatia.module_me.view.userrank

import android.content.Intent
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity

/**
 * 用户榜的一页；arguments "type"（榜单）与 "user_id"（我）。
 */
class UserRankListFragment : BaseFragment<UserRankListVM>() {

    /**
     * The adapter object is built from this fragment and then invoked to produce the
     * MutableAdapter. That same instance is bound to the RecyclerView and returned for load-more.
     */
    private val adapter by threadUnsafeLazy { UserRankListFragmentAdapter(this)() }

    override fun getLayoutId(): Int = R.layout.module_me_fragment_user_rank_list

    override fun getRegisterLoading(): Any = requireView().findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun getLoadMoreAble(): MutableAdapter = adapter

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        // normal = true and refresh = true: the first load asks for page 1 and builds the
        // top-three header row.
        viewModel.loadData(true, true)
    }

    fun gotoUserInfo(user: User) {
        startActivity(Intent(requireContext(), UserInfoActivity::class.java).putExtra("user_id", user.userId))
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, userId: Long): UserRankListFragment =
            UserRankListFragment().apply { arguments = bundleOf("type" to type, "user_id" to userId) }
    }
}
