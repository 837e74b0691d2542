/*
 * Certification states with int codes from 0 to 3.
 */
package com.yc.module_base.model

/** 主播认证状态 */
enum class CertifiedType(val type: Int) {
    NONE(0), APPLYING(1), SUCCESS(2), FAIL(3)
}
