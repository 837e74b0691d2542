/*
 * Data class holding a single read-only roomId that defaults to 0.
 */
package com.yc.module_base.model

data class PostRoomFollowBody (
    val roomId: Long = 0L,
)
