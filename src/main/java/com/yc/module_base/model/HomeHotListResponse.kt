/*
 * One page of rooms; value mirrors data, and hasNext defaults to false.
 */
package com.yc.module_base.model

data class HomeHotListResponse(
    var data: List<Room>? = null,
    var hasNext: Boolean = false,
) {
    val value: List<Room>? get() = data
}
