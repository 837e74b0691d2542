/*
 * Data class carrying a single read-only anchorId, which defaults to 0 when omitted.
 */
package com.yc.module_base.model

data class PostPwdBody (
    val anchorId: Long = 0L,
)
