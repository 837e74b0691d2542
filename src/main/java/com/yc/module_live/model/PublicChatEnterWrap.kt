/*
 * Wraps one User in a read-only data class, so equality follows that user.
 */
package com.yc.module_live.model

import com.yc.module_base.model.User

data class PublicChatEnterWrap(
        val user: User
)
