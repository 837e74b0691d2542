/*
 * Data class pairing a read-only roomId (default 0) with a read-only type that defaults to 1.
 */
package com.yc.module_base.model

data class PostRoomFollowOrUnFollowBody (
    val roomId: Long = 0L,
    val type: Int = 1,
)
