package com.yc.module_base.model

/**
 * dressType and useState both default to 1; only shopId is read-only.
 */
data class PostUseShopBody(
    val shopId: Long = 0L,
    var dressType: Int = 1,
    var useState: Int = 1,
)
