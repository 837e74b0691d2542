/*
 * A phone number plus a send-type code; both are required.
 */
package com.yc.module_base.model

data class PhoneCodeBody(
    val mobile: String,
    val type: Int,
)
