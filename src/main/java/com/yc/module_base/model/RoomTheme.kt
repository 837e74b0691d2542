/*
 * Theme with a nullable id and a nullable name.
 */
package com.yc.module_base.model

data class RoomTheme(
    var id: Int? = null,
    var name: String? = null,
)
