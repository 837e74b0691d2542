package com.cydatia.module_home.model

/** 榜单请求：dataType 见 RankTab */
data class PostRankBody(var dataType: Int = RankTab.DAY.dataType)
