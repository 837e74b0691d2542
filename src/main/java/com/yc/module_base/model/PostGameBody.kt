package com.yc.module_base.model

/**
 * showPos has no default and must always be passed, though null is accepted.
 */
data class PostGameBody(
    var showPos: Int?,
)
