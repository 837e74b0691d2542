package com.cydatia.module_me.model

import com.yc.module_base.model.User

/** 房间成员的一组（api/room/roomMember 按角色分组，与 module_live 的 MemberData 同形） */
data class UserManage(
    var maxNum: Int? = null,
    var roleType: Int? = null,
    var total: Int? = null,
    var list: MutableList<User>? = null,
)
