package com.yc.module_base.model

/**
 * toUserId and type both default to 0 when not passed.
 */
data class PostFollowBody(
    val toUserId: Long = 0,
    val type: Int = 0,
)
