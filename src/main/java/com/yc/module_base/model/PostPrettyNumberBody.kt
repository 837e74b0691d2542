/*
 * Data class pairing a read-only prettyId (default 0) with a mutable isUse flag that defaults to
 * 1.
 */
package com.yc.module_base.model

data class PostPrettyNumberBody(
    val prettyId: Long = 0L,
    var isUse: Int = 1
)
