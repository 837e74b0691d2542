package com.cydatia.module_me.model

/** 房间成员 */
data class UserManage(
    var userId: Long? = null,
    var nickName: String? = null,
    var picture: String? = null,
)
