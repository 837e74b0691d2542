/*
 * Lists the user's owned cars in a two-column staggered grid and lets the user switch one on or
 * off after a confirmation dialog. Tapping a card opens the dialog, and confirming calls
 * UserCarListVm.useCar. On success the view model records the toggled car in usingCar and fires
 * isUseSuccess. The observer then rewrites isUse on every row locally instead of reloading. A
 * SHOW_USER_CAR bus event triggers a full reload from page one.
 */
package com.cydatia.module_me.view.dressup.knapsack.car

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.dressup.knapsack.car.cell.UserCarVH
import com.dratenia.hlj_dialog.showDialogSample
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

/**
 * 背包·座驾：确认后使用或取消使用，同时只有一辆在用；兑换新座驾后重新加载。
 */
class UserCarListFragment : BaseFragment<UserCarListVm>() {

    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Car::class.java) {
                UserCarVH(it) { car, _ ->
                    showDialogSample(this@UserCarListFragment, if (car.isUse == IsUseState.USE.type) "确定取消使用吗" else "确定使用吗") {
                        confirmText("确定")
                        confirm { viewModel.useCar(car) }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_car_fragment

    override fun getRegisterLoading(): Any = requireView().findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .bind(adapter, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), nestedScrollingEnabled = false)
    }

    override fun observe() {
        viewModel.isUseSuccess.observe(this) {
            // usingCar still holds its isUse from before the toggle, so the toggled row becomes
            // USE only if it was not already in use, and every other row is set to NO_USE.
            // Example: with rows A(USE) and B(NO_USE), confirming B leaves B USE and A NO_USE,
            // while confirming A leaves all rows NO_USE.
            val toggled = viewModel.usingCar
            viewModel.list.forEach {
                (it as Car).isUse = if (it.id == toggled?.id && toggled?.isUse != IsUseState.USE.type) IsUseState.USE.type else IsUseState.NO_USE.type
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun getLoadMoreAble(): MutableAdapter = adapter

    override fun isSupportLiveBus(): Boolean = true

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        if (liveBusEvent.type == LiveBusEvent.LiveBusEventType.SHOW_USER_CAR) loadData(true, true)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserCarListFragment = UserCarListFragment()
    }
}
