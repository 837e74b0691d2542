/*
 * A room paired with a collected flag that can change in place.
 */
package com.yc.module_base.model

data class RoomWrap(val room: Room, var isCollect: Boolean)
