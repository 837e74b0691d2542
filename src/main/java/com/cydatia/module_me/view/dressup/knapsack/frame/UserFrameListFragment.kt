/*
 * Shows the user's head frames in a two-column staggered grid and lets them switch which frame is
 * worn. A tap opens a confirm dialog, and confirming passes the frame to viewModel.userFrame. When
 * isUseSuccess fires, every item's isUse is rewritten in place from usingHeadFrame and the grid is
 * redrawn without a reload. Full reloads happen on the first lazy show, on a reload request and on
 * the SHOW_USER_FRAME bus event. The adapter wraps viewModel.list itself, so edits to those items
 * are what the grid draws.
 */
package com.cydatia.module_me.view.dressup.knapsack.frame

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogSample
import com.cydatia.module_me.R
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.dressup.knapsack.frame.cell.UserHeadFrameVH
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment

class UserFrameListFragment:BaseFragment<UserFrameListVm>(){
    /**
     * Built on first access, which is from initView through initRecyclerView, once viewModel is
     * available.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(HeadFrame::class.java){
                UserHeadFrameVH(it){frame,_->
                    showDialogSample(this@UserFrameListFragment,frame.isUse.let { isUse->
                        if(isUse==IsUseState.USE.type)"确定取消使用吗" else "确定使用吗"
                    }) {
                        confirmText("确定")
                        confirm {
                            viewModel.userFrame(frame)
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter,StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), nestedScrollingEnabled = false)
    }

    override fun getLayoutId(): Int =R.layout.module_me_car_fragment

    /**
     * Calls requireView, so this is only valid after the view has been created.
     */
    override fun getRegisterLoading(): Any = requireView().findViewById<FrameLayout>(R.id.main)

    override fun getData(bundle: Bundle?) {}

    override fun initView() {
        initRecyclerView()
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun observe() {
        viewModel.isUseSuccess.observe(this@UserFrameListFragment){
            // The cast requires every element of the list to be a HeadFrame; any other type
            // throws.
            viewModel.list.forEach {
                (it as HeadFrame).apply {
                    if(this.id==viewModel.usingHeadFrame?.id){
                        // The frame whose id matches flips to the opposite of usingHeadFrame's
                        // state: a worn frame becomes NO_USE, otherwise it becomes USE. Every
                        // other frame is set to NO_USE, so at most one stays worn.
                        this.isUse = if(viewModel.usingHeadFrame?.isUse==IsUseState.USE.type) IsUseState.NO_USE.type else IsUseState.USE.type
                    }else this.isUse = IsUseState.NO_USE.type
                }
            }
            // A full refresh is used because up to two rows may have changed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun isSupportLiveBus(): Boolean =true

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when(liveBusEvent.type){
            //更新装扮列表数据
            LiveBusEvent.LiveBusEventType.SHOW_USER_FRAME->{
                loadData(true, true)
            }
            else -> {}
        }
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    /**
     * Hands the base class the adapter that serves this list.
     */
    override fun getLoadMoreAble(): MutableAdapter = adapter

    companion object {
        fun newInstance(): UserFrameListFragment = UserFrameListFragment()
    }
}
