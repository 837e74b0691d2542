/*
 * Shows the friend list in a RecyclerView and opens a user-info screen when a row is tapped. The
 * adapter is built once, on first use, over the view model's observable list, with one delegate
 * that turns each FriendWrap row into a FriendVH. The view model does all loading; the first lazy
 * load and every reload request ask it for a refreshed first page with the loading state shown.
 */
package com.cydatia.module_me.view.friend.friend

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_me.R
import com.cydatia.module_me.view.friend.friend.cell.FriendVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.FriendWrap
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity

class FriendListFragment : BaseFragment<FriendListVm>() {

    /**
     * Created when initRecyclerView first reads it, so requireView and getViewModel must already
     * be available by then.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(getViewModel().list).apply {
            addVhDelegate(
                FriendWrap::class.java
            ) { parent -> FriendVH(parent) { gotoUserInfo(it) } }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun getRegisterLoading(): Any {
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    /**
     * Tap handler passed to each FriendVH; only the user's id travels in the intent, under
     * "user_id".
     */
    fun gotoUserInfo(user: User) {
        val intent = Intent(requireContext(), UserInfoActivity::class.java)
        intent.putExtra("user_id", user.userId)
        startActivity(intent)
    }

    override fun getLayoutId() = R.layout.module_me_fragment_friend_list

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun observe() {

    }

    override fun getData(savedInstanceState: Bundle?) {
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(showLoading: Boolean, refresh: Boolean) {
        getViewModel().loadData(showLoading, refresh)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    companion object {

        fun newInstance(): FriendListFragment {
            return FriendListFragment()
        }

    }

    /**
     * Returns the same adapter that is bound to the RecyclerView, so the base class's load-more
     * handling acts on the shown rows.
     */
    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }
}
