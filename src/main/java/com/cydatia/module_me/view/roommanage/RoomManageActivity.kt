/*
 * Lists the rooms the user owns and the rooms the user manages as one mixed list of section
 * titles, an empty placeholder and room rows. RoomManageVm loads both groups in a single request
 * and flattens them into that list. The activity's adapter maps each element class to its view
 * holder. The load runs in ready and again on onRequestReload.
 */
package com.cydatia.module_me.view.roommanage

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.RoomManageEmpty
import com.cydatia.module_me.model.RoomManageTitle
import com.cydatia.module_me.view.MeRepository
import com.cydatia.module_me.view.roommanage.cell.RoomManageEmptyVH
import com.cydatia.module_me.view.roommanage.cell.RoomManageTitleVH
import com.cydatia.module_me.view.roommanage.cell.RoomManageVH
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room

/**
 * 我的房间：自己的房间（可开关、进入、管理成员）与担任管理的房间。
 */
class RoomManageActivity : BaseActivity<RoomManageVm>() {

    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            register<RoomManageTitle> { RoomManageTitleVH(it) as BaseViewHolder<RoomManageTitle> }
            // The casts make each holder fit the register type parameter. RoomManageEmpty rows get
            // a holder whose callback shows the 暂无房间 toast.
            register(RoomManageEmpty::class.java as Class<RoomManageTitle>) {
                RoomManageEmptyVH(it) { toast("暂无房间") } as BaseViewHolder<RoomManageTitle>
            }
            register<Room> { RoomManageVH(it) as BaseViewHolder<Room> }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_activity_room_manage

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun ready() {
        viewModel.loadData()
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData()
    }
}

class RoomManageVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()

    fun loadData() {
        // normal is set, and each call rebuilds the whole list from scratch with setNewData, so a
        // reload never duplicates rows.
        requestMix({ meRepository.getPartyManageList().checkError() }) {
            normal = true
            success {
                val rows = ArrayList<Any>()
                rows.add(RoomManageTitle("我的房间"))
                // The 我的房间 title is always added. With no own rooms it is followed by a single
                // RoomManageEmpty row; otherwise each own room is marked isMineRoom = true before
                // being added.
                it?.mineRoom.orEmpty().let { rooms -> if (rooms.isEmpty()) rows.add(RoomManageEmpty()) else rooms.forEach { r -> rows.add(r.apply { isMineRoom = true }) } }
                // The managed section, title included, appears only when manageRoom is non-empty.
                // Example: one own room and no managed rooms give two rows, the title and that
                // room.
                it?.manageRoom?.takeIf { rooms -> rooms.isNotEmpty() }?.let { rooms ->
                    rows.add(RoomManageTitle("我管理的房间"))
                    rows.addAll(rooms)
                }
                list.setNewData(rows)
            }
        }
    }
}
