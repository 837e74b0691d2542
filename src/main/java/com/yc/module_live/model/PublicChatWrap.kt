/*
 * Wraps one Chat in a read-only data class, so equality follows that chat.
 */
package com.yc.module_live.model

data class PublicChatWrap(
        val chat: Chat
)
