/*
 * Wraps a reminder content string that is read-only and must not be null.
 */
package com.yc.module_live.model

data class PublicChatReminderWrap(
        val content: String
)
