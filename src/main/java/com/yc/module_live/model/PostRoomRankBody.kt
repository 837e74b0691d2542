/*
 * Holds a mutable page index, rank type and room id, starting at page one with zero for the
 * others.
 */
package com.yc.module_live.model

data class PostRoomRankBody(
    var pageIndex: Int = 1,
    var rankType: Int = 0,
    var roomId: Long = 0L,
)
