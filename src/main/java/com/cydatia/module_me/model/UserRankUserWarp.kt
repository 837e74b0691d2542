package com.cydatia.module_me.model

import com.yc.module_base.model.User

/** 榜单前三名的头部行 */
data class UserRankUserWarp(
    var firstAnchor: User? = null,
    var secondAnchor: User? = null,
    var thirdAnchor: User? = null,
)
