package com.yc.module_base.model

/**
 * followUserId and type both default to 0 when not passed.
 */
data class PostFollowBody(
    val followUserId: Long = 0,
    val type: Int = 0,
)
