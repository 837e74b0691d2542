/*
 * Shows the users being followed in a RecyclerView whose rows come from FollowListVm's observable
 * list. Each FollowWrap row is drawn by FollowVH, and tapping a user opens UserInfoActivity. The
 * first page is requested as a normal refresh on lazy load and on reload. The base class's load
 * calls are forwarded to the view model, and the same adapter is returned for load-more.
 */
package com.cydatia.module_me.view.friend.follow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.friend.follow.cell.FollowVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.FollowWrap
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity

class FollowListFragment : BaseFragment<FollowListVm>() {
    companion object {
        fun newInstance(): FollowListFragment {
            return FollowListFragment()
        }
    }

    /**
     * The adapter is built lazily, so viewModel is first touched when the RecyclerView is bound.
     * It wraps viewModel.list and maps FollowWrap rows to FollowVH, whose click callback passes
     * the tapped user to gotoUserInfo.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(FollowWrap::class.java) {
                FollowVH(it) { user ->
                    gotoUserInfo(user)
                }
            }
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // requireView throws if the fragment has no view yet, so this only works once the layout
        // has been inflated.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.module_me_fragment_friend_list

    override fun getRegisterLoading(): Any {
        // The root ConstraintLayout is given to the base class as the target for the loading
        // state.
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun getData(bundle: Bundle?) {

    }

    override fun onRequestReload(view: View) {
        // A reload always starts again from page 1 and replaces the list, the same as the lazy
        // first load.
        viewModel.loadData(true, true)
    }

    fun gotoUserInfo(user: User) {
        val intent = Intent(requireContext(), UserInfoActivity::class.java)
        // Only the user id is sent, under the key user_id.
        intent.putExtra("user_id", user.userId)
        startActivity(intent)
    }

    override fun onLazyLoad() {
        viewModel.loadData(true, true)
    }

    override fun observe() {

    }
}
