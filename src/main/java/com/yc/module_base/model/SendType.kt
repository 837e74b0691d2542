/*
 * SMS code purposes, coded 1 and 2.
 */
package com.yc.module_base.model

/** 短信验证码用途 */
enum class SendType(val type: Int) {
    LOGIN(1), BIND(2)
}
