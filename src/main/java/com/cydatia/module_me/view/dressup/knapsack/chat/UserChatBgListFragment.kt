/*
 * Shows the user's chat backgrounds in a two-column staggered grid backed directly by
 * viewModel.list. Tapping a cell opens a confirmation dialog, and confirming asks the view model
 * to toggle that background. When isUseSuccess emits, the fragment rewrites every item's isUse
 * flag against viewModel.usingChatBg and redraws the whole grid. Data is loaded on the first lazy
 * show, on a reload request, and on a SHOW_USER_CHAT_BG live-bus event.
 */
package com.cydatia.module_me.view.dressup.knapsack.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogSample
import com.cydatia.module_me.R
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.dressup.knapsack.chat.cell.UserChatBgVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import kotlinx.android.synthetic.main.module_me_car_fragment.*

class UserChatBgListFragment : BaseFragment<UserChatBgListVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_car_fragment
    override fun getRegisterLoading(): Any {
        // The base fragment uses this view as the host for its loading and reload states.
        return main
    }

    // The same adapter serves as the load-more target, so paging appends into the list the grid
    // shows.
    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    // The adapter wraps viewModel.list itself, so the in-place isUse edits in observe show up once
    // it is notified.
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(ChatBg::class.java, {
                UserChatBgVH(it) { item, _ ->
                    val title = if (item.isUse == IsUseState.USE.type) {
                        "确定取消使用吗"
                    } else {
                        "确定使用吗"
                    }
                    // The dialog title follows the tapped item's current state, asking whether to
                    // stop using it or to start using it.
                    this@UserChatBgListFragment.showDialogSample(title, {
                        confirmText("确定")
                        confirm {
                            // Nothing changes until the user confirms; the outcome comes back
                            // through isUseSuccess.
                            viewModel.userChatBg(item)
                        }
                    })
                }
            })
        }
    }

    companion object{
        fun newInstance(): UserChatBgListFragment {
            return UserChatBgListFragment()
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView(){
        // Nested scrolling is turned off so the grid can sit inside an outer scrolling container.
        recyclerView.bind(
            adapter,
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            nestedScrollingEnabled = false
        )
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun observe() {
        viewModel.apply {
            isUseSuccess.observe(this@UserChatBgListFragment, Observer {
                // Only the chat background that was just toggled keeps the used state
                viewModel.list.forEach { element ->
                    val chatBg = element as ChatBg
                    // Each element is cast to ChatBg, so the list must hold only chat backgrounds.
                    // The matching item takes the opposite of usingChatBg's isUse: if usingChatBg
                    // was NO_USE it becomes USE, otherwise NO_USE. Every other item is set to
                    // NO_USE, so at most one stays in use.
                    if (chatBg.id == viewModel.usingChatBg?.id) {
                        if (viewModel.usingChatBg?.isUse != IsUseState.USE.type) {
                            chatBg.isUse = IsUseState.USE.type
                        } else {
                            chatBg.isUse = IsUseState.NO_USE.type
                        }
                    } else {
                        chatBg.isUse = IsUseState.NO_USE.type
                    }
                }
                // The whole data set is refreshed because any cell's flag may have changed.
                adapter.notifyDataSetChanged()
            })
        }
    }

    // These events arrive only because isSupportLiveBus returns true.
    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.SHOW_USER_CHAT_BG -> {
                // The event triggers a normal refresh, which reloads the list from the start.
                loadData(true, true)
            }
            else -> {}
        }
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }


    override fun getData(bundle: Bundle?) {
    }

    override fun onLazyLoad() {
        // The first load waits until the fragment is actually shown.
        loadData(true, true)
    }

    override fun isSupportLiveBus(): Boolean = true


}
