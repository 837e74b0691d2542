/*
 * A user paired with a friend flag that can change in place.
 */
package com.yc.module_base.model

data class FriendWrap(val user: User, var isFriend: Boolean)
