package com.yc.module_base.model

/**
 * All fields are nullable vars defaulting to null, so a no-argument instance is allowed.
 */
data class PostBannerBody(
    var roomId: Long? = null,
    var showPos: Int? = null,
    var type: Int? = null,
    var bannerType: Int? = null,

)
