/*
 * Holds a single page index, which defaults to 0 when omitted.
 */
package com.yc.module_base.model

data class PostCollectRoomPageBody(
    val pageIndex: Int = 0,
)
