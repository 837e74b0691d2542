package com.cydatia.module_me.model

/** 我的房间列表的分组标题行 */
data class RoomManageTitle(val title: String? = null)
