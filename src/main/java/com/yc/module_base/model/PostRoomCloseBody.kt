/*
 * Data class with one mutable isClosed value, which defaults to the type of RoomState.CLOSE.
 */
package com.yc.module_base.model

data class PostRoomCloseBody(
    var isClosed: Int = RoomState.CLOSE.type
)
