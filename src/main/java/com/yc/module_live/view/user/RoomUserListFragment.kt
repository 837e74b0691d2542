/*
 * The shared base for the room's user list tabs. It owns an observable list and an adapter over
 * it, and binds the adapter to the RecyclerView. A tap posts NOTIFY_USER_FROM_TYPE. Subclasses
 * register their cell type on adapter before calling super.initView(), then fill list.
 */
package com.yc.module_live.view.user

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.R
import com.yc.module_live.model.UserFrom

/**
 * 房间用户列表（在线、排麦、成员）的共同部分：点用户时按来源通知房间（打开卡片或 @ 他）
 */
abstract class RoomUserListFragment : BaseFragment<UserVm>() {

    companion object {
        /**
         * Packs the user list, room and source type under RoomUserListDialog's keys. Tabs that
         * load their own users pass null for the list.
         */
        fun args(userList: ArrayList<User>?, room: Room?, fromType: Int) =
            bundleOf(RoomUserListDialog.USER_LIST to userList, RoomUserListDialog.ROOM to room, RoomUserListDialog.FROM_TYPE to fromType)
    }

    val list = ObservableAdapterList<Any>()
    /**
     * The adapter reads list directly, so setNewData or remove on that list is what the
     * RecyclerView shows.
     */
    val adapter by lazy { MutableAdapter(list) }

    override fun getLayoutId(): Int = R.layout.module_room_user_list_fragment

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    fun onUserClick(user: User) {
        // The source type comes from the view model, so one handler serves every tab.
        postLiveEvent(LiveBusEvent.LiveBusEventType.NOTIFY_USER_FROM_TYPE, UserFrom(user, viewModel.fromType))
    }
}
