/*
 * Shows the shop's chat backgrounds in a two-column grid and handles buying one. Tapping a cell
 * opens a ChatBgDialog, and its callback asks the view model to buy the tapped item. The view
 * model then sets the bought item and signals success. The observer reacts by showing a success
 * popup for that item and posting a live-bus event. Data is loaded as a normal refresh on the
 * first lazy load and on retry, and getData takes nothing from the bundle.
 */
package com.cydatia.module_me.view.dressup.shop.chat

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogBottom
import com.cydatia.module_me.R
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.view.dressup.shop.chat.cell.ChatBgVH
import com.cydatia.module_me.view.dressup.shop.chat.dialog.ChatBgBuySuccessDialog
import com.cydatia.module_me.view.dressup.shop.chat.dialog.ChatBgDialog
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

/**
 * 聊天气泡列表
 */
class ChatBgListFragment : BaseFragment<ChatBgListVm>() {

    companion object {
        fun newInstance(): ChatBgListFragment {
            return ChatBgListFragment()
        }
    }

    override fun getRegisterLoading(): Any {
        // The base class gets this FrameLayout for its loading state; requireView throws if this
        // is called while the fragment has no view.
        return requireView().findViewById<FrameLayout>(R.id.main)
    }

    /**
     * Created on first use and backed by the view model's list, so setNewData there updates this
     * adapter; the lazy form is not synchronized, so use it from the main thread only.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list)
            .apply {
                addVhDelegate(ChatBg::class.java) { itemView ->
                    ChatBgVH(itemView) { item, position ->
                        requireContext().showDialogBottom(
                            ChatBgDialog(requireContext(), item) {
                                // Runs only when the dialog calls back, and buys the item captured
                                // for that tap.
                                viewModel.buyChatBg(item)
                            }
                        )
                    }
                }
            }
    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun getData(bundle: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_car_fragment
    }

    override fun observe() {
        // Fires each time isBuySuccess is set, which happens only after a successful purchase;
        // viewModel.chat has already been set to the bought item at that point.
        viewModel.isBuySuccess.observe(this, {
            requireContext().showDialogBottom(
                ChatBgBuySuccessDialog(
                    requireContext(),
                    viewModel.chat
                )
            )

            // Posted after the success popup is shown, to tell other live-bus listeners that the
            // chat background changed.
            postLiveEvent<Any?>(LiveBusEvent.LiveBusEventType.SHOW_USER_CHAT_BG)
        })
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    //请求重试
    override fun onRequestReload(view: View) {
        // Retry reloads from scratch, the same way as the first lazy load.
        loadData(isNormal = true, isRefresh = true)
    }

    override fun onLazyLoad() {
        loadData(isNormal = true, isRefresh = true)
    }

    //初始化recyclerView
    private fun initRecyclerView() {
        // Load-more is off because the view model fetches the whole list in one call with no
        // paging.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .bind(
                adapter = adapter,
                layoutManager = StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL
                ),
                enableLoadMore = false,
            )
    }

}
