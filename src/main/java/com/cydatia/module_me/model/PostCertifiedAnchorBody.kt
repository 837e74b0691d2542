package com.cydatia.module_me.model

/** 主播认证：身份证正反面与手持照 */
data class PostCertifiedAnchorBody(
    val positiveImage: String? = null,
    val backImage: String? = null,
    val readyImage: String? = null,
)
