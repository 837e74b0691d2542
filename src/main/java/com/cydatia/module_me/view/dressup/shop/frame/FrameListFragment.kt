/*
 * Shows the head frames on sale in a two-column staggered grid and runs their purchase through
 * FrameListVm. The adapter renders the view model's list, so rows appear once loadData fills it.
 * Tapping a row opens a HeadFrameDialog whose confirm callback calls buyHeadFrame. When
 * isBuySuccess fires, the fragment shows a success dialog for buyFrame and posts SHOW_USER_FRAME
 * on the live bus.
 */
package com.cydatia.module_me.view.dressup.shop.frame

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogBottom
import com.cydatia.module_me.R
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.view.dressup.shop.frame.cell.HeadFrameVH
import com.cydatia.module_me.view.dressup.shop.frame.dialog.HeadFrameBuySuccessDialog
import com.cydatia.module_me.view.dressup.shop.frame.dialog.HeadFrameDialog
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

class FrameListFragment : BaseFragment<FrameListVm>() {
    companion object {
        fun newInstance(): FrameListFragment {
            return FrameListFragment()
        }
    }

    /**
     * Built on first use because it reads viewModel.list, which the adapter and view model share,
     * so setNewData in the view model updates the grid.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(HeadFrame::class.java) {
                // The second click argument is ignored; only the tapped HeadFrame reaches the
                // dialog and the purchase.
                HeadFrameVH(it) { item, _ ->
                    val dialog = HeadFrameDialog(requireContext(), item) {
                        viewModel.buyHeadFrame(item)
                    }
                    requireContext().showDialogBottom(dialog)
                }
            }
        }
    }

    override fun getData(bundle: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_car_fragment
    }

    override fun getRegisterLoading(): Any {
        return requireView().findViewById<FrameLayout>(R.id.main)
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(
            adapter,
            layoutManager = StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL
            ),
            enableLoadMore = false
        )
    }

    override fun loadData(isLazy: Boolean, reload: Boolean) {
        viewModel.loadData(isLazy, reload)
    }

    /**
     * Both the lazy first display and a reload request run loadData(true, true).
     */
    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun getLoadMoreAble(): MutableAdapter {
        return adapter
    }

    override fun observe() {
        // The view model sets buyFrame before isBuySuccess, so this dialog reads the frame that
        // was just bought.
        viewModel.isBuySuccess.observe(this) {
            val dialog = HeadFrameBuySuccessDialog(
                requireContext(),
                viewModel.buyFrame
            )
            requireContext().showDialogBottom(dialog)

            postLiveEvent<Any?>(LiveBusEvent.LiveBusEventType.SHOW_USER_FRAME)
        }
    }
}
