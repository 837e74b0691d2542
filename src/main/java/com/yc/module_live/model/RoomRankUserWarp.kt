package com.yc.module_live.model

import com.yc.module_base.model.User

/** 房间榜前三名的头部行 */
data class RoomRankUserWarp(
    var firstAnchor: User? = null,
    var secondAnchor: User? = null,
    var thirdAnchor: User? = null,
)
