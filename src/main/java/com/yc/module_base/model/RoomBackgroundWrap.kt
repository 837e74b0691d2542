/*
 * A background paired with a selection flag that is false by default.
 */
package com.yc.module_base.model

data class RoomBackgroundWrap(val roomBackground: RoomBackground, var isSelect: Boolean = false)
