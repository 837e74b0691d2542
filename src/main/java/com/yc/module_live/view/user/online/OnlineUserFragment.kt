/*
 * The online-user tab. It shows the users the view model holds as plain rows without accept or
 * refuse buttons.
 */
package com.yc.module_live.view.user.online

import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.view.user.RoomUserListFragment
import com.yc.module_live.view.user.cell.RoomUserVH

/**
 * 在线用户
 */
class OnlineUserFragment : RoomUserListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userList: ArrayList<User>?, room: Room?, fromType: Int) =
            OnlineUserFragment().apply { arguments = args(userList, room, fromType) }
    }

    override fun initView() {
        adapter.register(User::class.java) { RoomUserVH(it, ::onUserClick) }
        super.initView()
        // The contents come from viewModel.userList at the time the view is created.
        list.setNewData(viewModel.userList)
    }
}
