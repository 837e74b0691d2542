package com.yc.module_base.model

/** 用户身份，与 pb UserRole 的取值一致 */
enum class UserRole(val role: Int) {
    Normal(0), SuperAdmin(1), Robot(-1), SALE(2)
}
