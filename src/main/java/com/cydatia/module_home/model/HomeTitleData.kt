package com.cydatia.module_home.model

/** 列表分组标题 */
data class HomeTitleData(var title: String? = null)
