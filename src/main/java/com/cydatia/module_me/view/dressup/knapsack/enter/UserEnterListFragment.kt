/*
 * Lists the user's enter items in a grid and lets the user switch which one is in use. The adapter
 * is built over the view model's list, so whatever the view model loads appears without copying.
 * Lazy load, a reload request and the SHOW_USER_ENTER bus event all call loadData(true, true).
 * Tapping an item opens a confirm dialog, and on confirm the view model sends the request. Its
 * success signal makes observe() recompute every item's state and redraw.
 */
package com.cydatia.module_me.view.dressup.knapsack.enter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogSample
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.dressup.knapsack.enter.cell.UserEnterVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

class UserEnterListFragment : BaseFragment<UserEnterListVm>() {

    override fun getLayoutId(): Int {
        return R.layout.module_me_car_fragment
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    /**
     * 获取注册Loading控件
     */
    override fun getRegisterLoading(): Any {
        // requireView throws if the view does not exist yet, so this only works once the layout is
        // inflated.
        return requireView().findViewById<FrameLayout>(R.id.main)
    }

    override fun getData(bundle: Bundle?) {

    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // Two columns, orientation 1 meaning vertical.
        recyclerView.bind(adapter, StaggeredGridLayoutManager(2, 1), nestedScrollingEnabled = false)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun observe() {
        // Only the item matching usingEnter changes, flipped from its pre-request state, and every
        // other item is set to not in use, so at most one stays in use. Example: A is in use and B
        // is tapped, so B becomes USE and A NO_USE; tapping A while it is in use leaves all
        // NO_USE.
        viewModel.isUseSuccess.observe(this, Observer {
            viewModel.list.forEach {
                // Assumes every entry is an Enter; any other type makes this cast throw.
                val item = it as Enter

                if (item.id == viewModel.usingEnter?.id) {

                    if (viewModel.usingEnter?.isUse() == IsUseState.USE.type) {
                        item.setUse(IsUseState.NO_USE.type)
                    } else {
                        item.setUse(IsUseState.USE.type)
                    }
                } else {
                    item.setUse(IsUseState.NO_USE.type)
                }
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.SHOW_USER_ENTER -> {
               loadData(true, true)
            }
            else -> {
            }
        }
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Enter::class.java) {
                UserEnterVH(it) { enter, _ ->

                    var str = "确定使用吗"

                    // The prompt matches the action: it asks to cancel for an item in use and to
                    // use otherwise.
                    if (enter.isUse() == IsUseState.USE.type) {
                        str = "确定取消使用吗"
                    }

                    showDialogSample(this@UserEnterListFragment, str) {
                        confirmText("确定")
                        confirm {
                            viewModel.userEnter(enter)
                        }
                    }

                }
            }
        }
    }

    companion object {

        fun newInstance(): UserEnterListFragment {
            return UserEnterListFragment()
        }
    }
}
