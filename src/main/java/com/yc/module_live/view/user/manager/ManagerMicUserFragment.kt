/*
 * The mic-request tab. Each row shows accept and refuse buttons. Each choice is sent through
 * RoomSocket, and the user is removed from the local list straight away. The list is filled from
 * the room's applyUser.
 */
package com.yc.module_live.view.user.manager

import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.view.user.RoomUserListFragment
import com.yc.module_live.view.user.cell.RoomUserVH

/**
 * 排麦管理：申请上麦的用户，管理同意或拒绝
 */
class ManagerMicUserFragment : RoomUserListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(room: Room?, fromType: Int) =
            ManagerMicUserFragment().apply { arguments = args(null, room, fromType) }
    }

    override fun initView() {
        // The cell is registered before super.initView() binds the adapter to the RecyclerView.
        adapter.register(User::class.java) {
            RoomUserVH(it, ::onUserClick) { user, accept ->
                RoomSocket.optMicUpApply(user.userId ?: 0L, accept)
                // The row disappears at once, without waiting for the server.
                list.remove(user)
            }
        }
        super.initView()
        list.setNewData(viewModel.room?.applyUser)
    }
}
