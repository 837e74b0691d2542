/*
 * Read-only member result holding a list of users, plus a maximum number, a total and a role type.
 */
package com.yc.module_live.model

import com.yc.module_base.model.User

data class MemberData(
    val maxNum: Int,
    val roleType: Int,
    val total: Int,
    val list: List<User>)
