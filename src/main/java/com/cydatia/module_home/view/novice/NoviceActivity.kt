/*
 * Shows the novice room list. The activity binds a MutableAdapter over NoviceVm.list to the
 * RecyclerView and forwards every loadData from BaseActivity to NoviceVm. Loading starts in ready
 * with a refresh. A tapped room goes to RoomManager together with the view model's roomList.
 */
package com.cydatia.module_home.view.novice

import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.novice.cell.NoviceVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

/** 新手房间列表 */
@Route(path = "/module_home/novice_activity")
class NoviceActivity : BaseActivity<NoviceVm>() {

    /**
     * Built on first use, so viewModel must already exist by then. Both initView and
     * getLoadMoreAble reach this adapter.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Room::class.java) {
                NoviceVH(it) { room, _ -> RoomManager.start(this@NoviceActivity, room, viewModel.roomList) }
            }
        }
    }

    /**
     * No intent extras are read; the list depends only on the fixed NOVICE_TAB_ID in the view
     * model.
     */
    override fun getData(intent: Intent?) {
    }

    override fun getLoadMoreAble(): LoadMoreAble = adapter

    /**
     * The loading state is shown inside the layout's FrameLayout with id loading.
     */
    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.loading)

    override fun getLayoutId(): Int = R.layout.module_home_activity_novice

    override fun ready() {
        // The first load is a refresh, so it requests page 1 and replaces the list.
        loadData(true, true)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }
}
