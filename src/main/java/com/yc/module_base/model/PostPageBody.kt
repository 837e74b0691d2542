/*
 * Pairs a page index with a type, and both default to 0.
 */
package com.yc.module_base.model

data class PostPageBody(
    val pageIndex: Int = 0,
    val type: Int = 0,
)
