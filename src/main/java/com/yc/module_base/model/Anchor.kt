package com.yc.module_base.model

/** 关注的主播，isLive 为 1 表示直播中 */
data class Anchor(
    var userId: Long? = null,
    var roomId: Long? = null,
    var anchorHead: String? = null,
    var anchorImg: String? = null,
    var nickName: String? = null,
    var anchorTile: String? = null,
    var liveCityName: String? = null,
    var isLive: Int = 0,
)
