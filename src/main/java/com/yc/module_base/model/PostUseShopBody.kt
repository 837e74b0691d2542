package com.yc.module_base.model

/**
 * dressType and state both default to 1; only id is read-only.
 */
data class PostUseShopBody(
    val id: Long = 0L,
    var dressType: Int = 1,
    var state: Int = 1,
)
