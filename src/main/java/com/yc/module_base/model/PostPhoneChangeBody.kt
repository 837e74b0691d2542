package com.yc.module_base.model

/**
 * Each call passes the fields of its endpoint by name; areaCode falls back to "86".
 */
data class PostPhoneChangeBody(
    val areaCode: String = "86",
    val mobile: String? = null,
    val smsCode: String? = null,
    val newPhone: String? = null,
    val mobileCode: String? = null,
    val validCode: String? = null,
)
