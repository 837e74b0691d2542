/*
 * Dress-up categories paired with their integer dressType codes.
 */
package com.cydatia.module_me.model

/** 装扮类别（接口 dressType） */
enum class DressType(val type: Int) {
    CAR(1), AVATAR(2), CHAT(3), ENTER(4), NAMEPLATE(5)
}
