/*
 * Data class with mutable anchorId, roomId and shareId fields, all defaulting to zero.
 */
package com.yc.module_base.model

data class PostShareBody (
    var anchorId: Long = 0L,
    var roomId: Long = 0L,
    var shareId: Int = 0
)
