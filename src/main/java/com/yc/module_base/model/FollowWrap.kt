/*
 * A user paired with a follow flag that can change in place.
 */
package com.yc.module_base.model

data class FollowWrap(val user: User, var isFollow: Boolean)
