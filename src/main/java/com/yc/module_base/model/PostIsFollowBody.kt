/*
 * Holds a mutable toUserId that starts at 0 until reassigned.
 */
package com.yc.module_base.model

data class PostIsFollowBody(
    var toUserId: Long = 0,
)
