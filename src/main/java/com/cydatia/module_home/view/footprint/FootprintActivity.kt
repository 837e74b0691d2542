/*
 * Shows the view model's footprint rooms in a RecyclerView and opens a room when its row is
 * tapped. The adapter is built over viewModel.list, so changes the view model makes to that list
 * are what appear on screen. The same adapter is handed to the base class as its load-more target.
 * Both the first ready call and a reload request run a refreshing load.
 */
package com.cydatia.module_home.view.footprint

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.footprint.cell.FootprintVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

@Route(path = "/module_home/footprint_activity")
class FootprintActivity: BaseActivity<FootprintVm>(){

    /**
     * Each Room in the list is drawn by FootprintVH; its click callback passes the room to
     * gotoRoom and ignores the second argument.
     */
    private val adapter by threadUnsafeLazy { MutableAdapter(viewModel.list).apply {
        addVhDelegate(Room::class.java){ FootprintVH(it){
            room,_-> gotoRoom(room)
        } }
    } }

   override fun getLayoutId(): Int = R.layout.module_home_activity_footprint

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.loading)

    override fun getLoadMoreAble(): LoadMoreAble = adapter

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    override fun getData(intent: Intent?) {
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun ready() {
        loadData(true, true)
    }
    fun gotoRoom(room: Room){
        // roomList holds the same rooms as the adapter's list, so the chosen room is opened
        // together with the full list it came from.
        RoomManager.start(this, room, viewModel.roomList)
    }
}
