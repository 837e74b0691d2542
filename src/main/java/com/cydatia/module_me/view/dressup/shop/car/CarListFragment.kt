/*
 * Lists cars in a two-column staggered grid backed by the view model's list. Tapping a car opens
 * an info dialog at the bottom of the screen, and that dialog's action asks the view model to buy
 * the car. When the view model reports a purchase, the fragment shows a success dialog and posts
 * SHOW_USER_CAR on the live bus. Lazy loading and reload requests both call the same normal
 * refresh.
 */
package com.cydatia.module_me.view.dressup.shop.car

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogBottom
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.view.dressup.shop.car.cell.CarVH
import com.cydatia.module_me.view.dressup.shop.car.dialog.CarBuySuccessDialog
import com.cydatia.module_me.view.dressup.shop.car.dialog.CarInfoDialog
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import kotlinx.android.synthetic.main.module_me_car_fragment.*

class CarListFragment : BaseFragment<CarListVm>() {
    override fun getLayoutId(): Int = R.layout.module_me_car_fragment

    companion object {
        fun newInstance(): CarListFragment {
            return CarListFragment()
        }
    }

    // The adapter is built on first access, from initView. It wraps viewModel.list directly, so
    // changes the view model makes to that list are what the grid shows.
    private val adapter by threadUnsafeLazy {
        MutableAdapter(
            dataList = viewModel.list
        )
            .apply {
                addVhDelegate(Car::class.java) { parent ->
                    CarVH(parent) { item, _ ->
                        val dialog = CarInfoDialog(requireContext(), item) {
                            // This runs only when the dialog invokes its callback, and it buys the
                            // specific car that was tapped.
                            viewModel.buyCar(item)
                        }
                        requireContext().showDialogBottom(dialog)
                    }
                }
            }
    }

    override fun getRegisterLoading(): Any = main

    override fun getData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        initRecyclerView()
    }

    override fun observe() {
        viewModel.isBuySuccess().observe(this, Observer {
            // This is the view model's buyCar property, which is separate from the buyCar(item)
            // function called from the info dialog.
            val dialog = CarBuySuccessDialog(requireContext(), viewModel.buyCar)
            requireContext().showDialogBottom(dialog)
            // The event is posted after the success dialog is shown, and it is posted on each
            // purchase the view model reports.
            postLiveEvent<Any?>(LiveBusEvent.LiveBusEventType.SHOW_USER_CAR)
        })

    }

    override fun onRequestReload(view: View) {
        // A reload after an error and the first lazy load both pass isNormal and isRefresh as
        // true.
        loadData(true, true)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun isSupportLiveBus(): Boolean = true

    // Returns the same single adapter instance that the RecyclerView is bound to.
    override fun getLoadMoreAble(): MutableAdapter = adapter

    private fun initRecyclerView() {
        // Two columns scrolling vertically. This is the first access to the adapter, so it is
        // built here.
        recyclerView.bind(
            adapter,
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            false,
            false
        )
    }

}
