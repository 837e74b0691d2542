package com.yc.module_base.model

/**
 * showPos is passed positionally, type by name; both default to null.
 */
data class PostGameBody(
    var showPos: Int? = null,
    var type: Int? = null,
)
