/*
 * Wrapper holding a non-null list of top rooms.
 */
package com.yc.module_base.model

data class FindTopRoomWrap(val topRoomList: List<Room>)
