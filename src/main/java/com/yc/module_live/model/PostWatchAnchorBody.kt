/*
 * Carries a single mutable anchor id, which defaults to zero.
 */
package com.yc.module_live.model

data class PostWatchAnchorBody(
    var anchorId: Long = 0L,
)
