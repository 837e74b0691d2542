/*
 * Open and closed states, coded 0 and 1.
 */
package com.yc.module_base.model

enum class RoomState(val type: Int) {
    OPEN(0), CLOSE(1)
}
