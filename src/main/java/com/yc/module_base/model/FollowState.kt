/*
 * Two nullable flags, state and success, both null by default.
 */
package com.yc.module_base.model

data class FollowState(var state: Boolean? = null, var success: Boolean? = null)
