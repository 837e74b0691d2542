package com.cydatia.module_home.model

import com.yc.module_base.model.Room

/** 热门页顶部：推荐房间与人气轮播房间 */
data class HomeRecommendRoom(
    var recommendList: List<Room>? = null,
    var hotList: List<Room>? = null,
)
