/*
 * Wrapper holding a non-null list of rooms.
 */
package com.yc.module_base.model

data class PopularityRoomWrap(val popularityRoomList: List<Room>)
