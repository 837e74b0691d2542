/*
 * Data class where userId defaults to 0 but the nullable roomId has no default, so every caller
 * must pass a roomId, even if it is null.
 */
package com.yc.module_base.model

data class PostUserBody(
    var userId: Long = 0L,
    var roomId: Long?,
)
