/*
 * Shows collected rooms in a RecyclerView and opens a room when one of its rows is tapped. The
 * adapter is built over CollectRoomVm's list, so rows the view model adds or replaces appear
 * through that shared list. Both ready and the reload callback call loadData with refresh true,
 * which makes the view model start again from page 1.
 */
package com.cydatia.module_me.view.collect

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomWrap
import com.yc.module_base.utils.RoomManager
import com.cydatia.module_me.view.collect.cell.CollectRoomVH

@Route(path = "/module_me/collect_room_activity")
class CollectRoomActivity : BaseActivity<CollectRoomVm>() {


    /**
     * No intent extras are read, so the screen needs no arguments to start.
     */
    override fun getData(intent: Intent?) {

    }


    override fun getLayoutId(): Int {
        return R.layout.module_me_activity_collect_room
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }


    /**
     * The FrameLayout with id loading is handed to the base class as this screen's loading view.
     */
    override fun getRegisterLoading(): Any {
        return findViewById<FrameLayout>(R.id.loading)
    }

    /**
     * The adapter is created on first use, from getLoadMoreAble or initView. It registers
     * CollectRoomVH for RoomWrap items, and that holder's callback ignores its second argument and
     * passes the Room to gotoRoom.
     */
    private val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(
            viewModel.list
        ).apply {
            addVhDelegate(RoomWrap::class.java) {
                CollectRoomVH(it) { r, _ ->
                    gotoRoom(r)
                }
            }
        }
    }

    fun gotoRoom(room: Room) {
        RoomManager.start(this,room)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun loadData(normal: Boolean, refresh: Boolean) {
        viewModel.loadData(normal, refresh)
    }

    override fun onRequestReload(view: View) {
        loadData(normal = true, refresh = true)
    }

    override fun ready() {
        loadData(normal = true, refresh = true)
    }

}
