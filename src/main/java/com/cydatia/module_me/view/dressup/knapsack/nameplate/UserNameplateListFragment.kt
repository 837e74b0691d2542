/*
 * Shows the user's owned nameplates in a two-column staggered grid and lets the user switch one on
 * or off. The adapter is built lazily over the view model's list, and tapping a cell opens a
 * confirmation dialog whose confirm action calls userNameplate on the view model. Data loads on
 * lazy load, on reload and on a SHOW_USER_FRAME live-bus event, each time as a normal refresh.
 * When the view model reports success through isUseSuccess, observe updates every item's isUse
 * flag locally and redraws, without fetching again.
 */
package com.cydatia.module_me.view.dressup.knapsack.nameplate

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogSample
import com.cydatia.module_me.R
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.model.MeNameplate
import com.cydatia.module_me.view.dressup.knapsack.nameplate.cell.UserNameplateVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

class UserNameplateListFragment : BaseFragment<UserNameplateListVm>() {

    companion object {
        fun newInstance(): UserNameplateListFragment {
            return UserNameplateListFragment()
        }
    }


    override fun isSupportLiveBus(): Boolean {
        return true
    }


    /**
     * Built on first access, so viewModel must already exist by then. The adapter wraps
     * viewModel.list itself, so setNewData in the view model changes what is shown here. The
     * dialog prompt depends on the tapped item's current state: an item already in use gets the
     * cancel prompt, any other item gets the use prompt.
     */
    private val adapter by threadUnsafeLazy {
        val adapter = MutableAdapter(viewModel.list)
        adapter.addVhDelegate(MeNameplate::class.java) { parent ->
            UserNameplateVH(parent) { item, _ ->
                val content = if (item.isUse == IsUseState.USE.type) {
                    "确定取消使用吗"
                } else {
                    "确定使用吗"
                }
                showDialogSample(this, content) {
                    confirmText("确定")
                    confirm {
                        viewModel.userNameplate(item)
                    }
                }
            }
        }
        adapter
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .bind(
                adapter, StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL
                ), false, false
            )
    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun getRegisterLoading(): Any {
        return requireView().findViewById<FrameLayout>(R.id.main)
    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_nameplate_fragment
    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * Left empty; the first load happens in onLazyLoad instead.
     */
    override fun getData(savedInstanceState: Bundle?) {
    }

    /**
     * Only SHOW_USER_FRAME triggers a full refresh; every other event type is ignored.
     */
    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.SHOW_USER_FRAME -> {
                loadData(true, true)
            }
            else -> {

            }
        }
    }

    override fun observe() {
        // Applies the result without a new request: an item whose id matches usingNameplate flips
        // its flag, and every other item is set to NO_USE. For example, with A in use and B not,
        // confirming B leaves A NO_USE and B USE, while confirming A leaves both NO_USE.
        viewModel.isUseSuccess.observe(this, {
            viewModel.list.forEach {
                it as MeNameplate
                if (it.id == viewModel.usingNameplate?.id) {
                    if (viewModel.usingNameplate?.isUse == IsUseState.USE.type) {
                        it.isUse = IsUseState.NO_USE.type
                    } else {
                        it.isUse = IsUseState.USE.type
                    }
                } else {
                    it.isUse = IsUseState.NO_USE.type
                }
            }
            // The whole list is redrawn because any number of items may have changed their flag.
            adapter.notifyDataSetChanged()
        })
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }


    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }
}
