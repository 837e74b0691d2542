/*
 * Wrapper holding a non-null list of hot rooms.
 */
package com.yc.module_base.model

data class HotRoomWrap(val hotRoomList: List<Room>)
