package com.cydatia.module_me.model

/** 我的房间列表的分组标题行 */
open class RoomManageTitle(val title: String? = null)

/** 分组下没有房间时的占位行 */
class RoomManageEmpty : RoomManageTitle()
