/*
 * Wraps one Gift in a read-only data class, so equality follows that gift.
 */
package com.yc.module_live.model

import com.yc.module_base.model.Gift

data class PublicChatWinWrap(
        val gift: Gift
)
