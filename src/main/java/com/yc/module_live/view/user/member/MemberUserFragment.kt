/*
 * The member tab. It requests the room's member groups each time the view is created, then
 * flattens them into one list in group order.
 */
package com.yc.module_live.view.user.member

import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.net.exception.check
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.model.PostMemberBody
import com.yc.module_live.view.RoomRepository
import com.yc.module_live.view.user.RoomUserListFragment
import com.yc.module_live.view.user.cell.RoomUserVH

/**
 * 房间成员（房主、管理、成员），从 api/room/roomMember 读取
 */
class MemberUserFragment : RoomUserListFragment(), MainScopeDelegate {

    companion object {
        @JvmStatic
        fun newInstance(room: Room?, fromType: Int) =
            MemberUserFragment().apply { arguments = args(null, room, fromType) }
    }

    override fun initView() {
        adapter.register(User::class.java) { RoomUserVH(it, ::onUserClick) }
        super.initView()
        // A null room or roomId is requested as 0L. Only a checked success fills the list.
        requestMix({ RoomRepository().getMemberList(PostMemberBody(viewModel.room?.roomId ?: 0L)).check() }) {
            // Groups are joined in order. For example, [[owner], [m1, m2]] becomes [owner, m1,
            // m2].
            success { list.setNewData(it.flatMap { m -> m.list }) }
        }
    }
}
