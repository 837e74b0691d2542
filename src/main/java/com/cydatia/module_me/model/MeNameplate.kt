package com.cydatia.module_me.model

/** 铭牌；validityTime 为天数，0 为永久；isUse 见 IsUseState */
data class MeNameplate(
    var id: Long? = null,
    var name: String? = null,
    var icon: String? = null,
    var validityTime: Int = 0,
    var isUse: Int? = null,
)
