package com.cydatia.module_home.model

/** 搜索：关键字与页码 */
data class PostSearchBody(
    var keyword: String? = null,
    var page: Int = 1,
)
