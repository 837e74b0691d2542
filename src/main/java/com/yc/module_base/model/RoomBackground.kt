/*
 * Room background whose int id defaults to 0.
 */
package com.yc.module_base.model

data class RoomBackground(
    var id: Int = 0,
    var img: String? = null,
    var name: String? = null,
)
