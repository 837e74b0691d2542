package com.cydatia.module_home.model

/** 首页顶部分类：showType 为 1 时显示；tabId 101 为热门 */
data class HomeTab(
    var tabId: Int? = null,
    var name: String? = null,
    var showType: Int? = null,
)
