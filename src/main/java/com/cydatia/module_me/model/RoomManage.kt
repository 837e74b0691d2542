package com.cydatia.module_me.model

import com.yc.module_base.model.Room

/** 我的房间：自己的房间与担任管理的房间 */
data class RoomManage(
    var mineRoom: MutableList<Room>? = null,
    var manageRoom: MutableList<Room>? = null,
)
