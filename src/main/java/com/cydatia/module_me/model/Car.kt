package com.cydatia.module_me.model

/** 座驾；validityTime 为天数，0 为永久；isUse 见 IsUseState */
data class Car(
    var id: Long? = null,
    var carName: String? = null,
    var carImg: String? = null,
    var validityTime: Int = 0,
    var isUse: Int? = null,
    var coin: Long = 0,
)
