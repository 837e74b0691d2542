/*
 * Data class pairing a read-only id (default 0) with a mutable dressType that defaults to 1.
 */
package com.yc.module_base.model

data class PostShopBody (
    val id: Long = 0L,
    var dressType: Int = 1,
)
