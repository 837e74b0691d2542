/*
 * Wraps one User read-only, with the same shape as the enter and leave wrappers.
 */
package com.yc.module_live.model

import com.yc.module_base.model.User

data class PublicChatFollowWrap(
        val user: User
)
