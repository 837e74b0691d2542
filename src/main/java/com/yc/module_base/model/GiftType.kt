package com.yc.module_base.model

/** 礼物类型，与 pb GIFT_TYPE 的取值一致 */
enum class GiftType(val type: Int) {
    SMALL_GIFT(0), BIG_GIFT(1), NORMAL_EFFECT(2), LUXURY_GIFT(3), SOHA_Gift(4)
}
