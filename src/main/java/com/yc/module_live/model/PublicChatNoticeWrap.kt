/*
 * Wraps a notice content string that is read-only and must not be null.
 */
package com.yc.module_live.model

data class PublicChatNoticeWrap(
        val content: String
)
