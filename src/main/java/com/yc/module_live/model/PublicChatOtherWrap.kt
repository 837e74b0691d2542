/*
 * Wraps a read-only, non-null content string, with the same shape as the notice and reminder
 * wrappers.
 */
package com.yc.module_live.model

data class PublicChatOtherWrap(
        val content: String
)
