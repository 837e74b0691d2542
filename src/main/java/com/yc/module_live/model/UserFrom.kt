package com.yc.module_live.model

import com.yc.module_base.model.User

/**
 * 在线用户点击：用户和来源列表
 */
data class UserFrom(
    val user: User? = null,
    val fromType: Int = 0
)
