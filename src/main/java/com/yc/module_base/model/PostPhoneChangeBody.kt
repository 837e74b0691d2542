package com.yc.module_base.model

/**
 * mobile has no default and must always be passed; areaCode falls back to "86".
 */
data class PostPhoneChangeBody(
    val areaCode: String = "86",
    val mobile: String?,
    val smsCode: String? = null,
)
