/*
 * Shows purchasable Enter items in a two-column staggered grid backed by the view model's list,
 * and handles buying them. Tapping an item opens EnterDialog, and its confirm callback calls
 * buyEnter on the view model. Each emission of isBuySuccess then shows EnterBuySuccessDialog and
 * posts a SHOW_USER_ENTER bus event. Both the first lazy load and a reload request go through
 * loadData(true, true) to the view model.
 */
package com.cydatia.module_me.view.dressup.shop.enter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogBottom
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.view.dressup.shop.enter.cell.EnterVH
import com.cydatia.module_me.view.dressup.shop.enter.dialog.EnterBuySuccessDialog
import com.cydatia.module_me.view.dressup.shop.enter.dialog.EnterDialog
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import kotlinx.android.synthetic.main.module_me_car_fragment.view.*

class EnterListFragment : BaseFragment<EnterListVm>() {


    override fun getLayoutId() = R.layout.module_me_car_fragment

    // Needs the fragment's view to exist: the !! throws if this is called before the view is
    // created or after it is destroyed.
    override fun getRegisterLoading(): Any = view!!.main

    override fun getData(bundle: Bundle?) {
    }

    override fun initView() {
        initRecyclerView()

    }

    // Built on first access in initRecyclerView, so viewModel.list is read at that point rather
    // than when the fragment is constructed.
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate<Enter>(Enter::class.java) {
                EnterVH(it) { item, _ ->
                    val dialog = EnterDialog(
                        requireContext(),
                        item
                    ) {
                        viewModel.buyEnter(item)
                    }
                    requireContext().showDialogBottom(dialog)
                }
            }
        }
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    private fun initRecyclerView() {
        view!!.recyclerView.bind(
            adapter,
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            false,
            false
        )
    }

    override fun observe() {
        viewModel.isBuySuccess.observe(this, Observer {
            // enterSpecially is read when the event arrives, so the view model must set it before
            // it marks the purchase successful.
            val dialog = EnterBuySuccessDialog(
                requireContext(),
                viewModel.enterSpecially
            )
            requireContext().showDialogBottom(dialog)
            // 发送购买成功的通知
            postLiveEvent<Any?>(LiveBusEvent.LiveBusEventType.SHOW_USER_ENTER)
        })
    }

    // Gives the base fragment the same adapter that the grid shows.
    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    companion object {
        fun newInstance() = EnterListFragment()

    }

}
