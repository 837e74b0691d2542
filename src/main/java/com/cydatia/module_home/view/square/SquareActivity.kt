/*
 * Shows a paged list of rooms and opens the room a user taps. The adapter is built on the view
 * model's observable list, so its rows follow whatever SquareVm loads. Load-more is driven through
 * the adapter returned as LoadMoreAble.
 */
package com.cydatia.module_home.view.square

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.square.cell.SquareVH
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

@Route(path = "/module_home/square_activity")
class SquareActivity : BaseActivity<SquareVm>() {

    /**
     * Built on first use; each Room item gets a SquareVH whose click handler opens that room.
     */
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Room::class.java) {
                SquareVH(it) { room, _ -> gotoRoom(room) }
            }
        }
    }

    // 跳转到房间
    fun gotoRoom(room: Room) {
        // Hands over the full roomList with the chosen room, so RoomManager gets every loaded
        // room, not only this one.
        RoomManager.start(this, room, viewModel.roomList)
    }

    override fun getData(intent: Intent?) {
    }

    override fun getLoadMoreAble(): LoadMoreAble {
        return adapter
    }

    override fun getRegisterLoading(): Any {
        return findViewById<FrameLayout>(R.id.loading)
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_activity_square
    }

    override fun ready() {
        loadData(true, true)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(this.adapter)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    /**
     * ready and onRequestReload both arrive here with refresh true, restarting from page 1.
     */
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }
}
