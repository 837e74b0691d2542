/*
 * Shows a pageable list of users matching a search keyword and opens a user's profile when a row
 * is tapped. newInstance stores the keyword in the arguments under "keyword", the same value as
 * UserSearchListVm.KEYWORD that getData uses to copy it out. update swaps the keyword later and
 * reloads. Every load is delegated to UserSearchListVm, whose list backs the adapter. The base
 * fragment calls the hooks: initView binds the adapter and onLazyLoad triggers the first refresh.
 */
package com.cydatia.module_home.view.search.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_home.R
import com.cydatia.module_home.view.search.user.cell.SearchUserVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.User
import com.yc.module_base.view.userinfo.UserInfoActivity

class UserSearchListFragment : BaseFragment<UserSearchListVm>() {
    companion object {
        fun newInstance(keyword: String): UserSearchListFragment {
            return UserSearchListFragment().apply {
                arguments = bundleOf(
                    "keyword" to keyword
                )
            }
        }
    }

    /**
     * Built on first use, so viewModel must be available by then. Rows are backed by
     * viewModel.list, and each User item gets a SearchUserVH whose click opens that user's
     * profile.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            register(User::class.java) { parent ->
                SearchUserVH(parent) { gotoUserInfo(it) }
            }
        }
    }

    override fun observe() {}

    override fun getRegisterLoading(): Any {
        // requireView throws if this is called before the view exists or after it is destroyed.
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_search_user_list
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun getData(bundle: Bundle?) {
        setValue(
            UserSearchListVm.KEYWORD to arguments?.getString(UserSearchListVm.KEYWORD)
        )
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun onLazyLoad() {
        // The first load is a refresh from page 1 with the loading indicator shown.
        loadData(true, true)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    fun gotoUserInfo(user: User) {
        val intent = Intent(requireContext(), UserInfoActivity::class.java)
        intent.putExtra("user_id", user.userId)
        startActivity(intent)
    }

    override fun onRequestReload(view: View) {
        // A retry restarts at page 1 with the loading indicator, however far paging had gone.
        viewModel.loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    fun update(keyword: String) {
        viewModel.keyword = keyword
        // Starts again at page 1. The old results stay until the new page succeeds, because the
        // view model clears the list only then.
        viewModel.loadData(true, true)
    }
}
