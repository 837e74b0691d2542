package com.yc.module_base.model

/** 幸运礼物中奖结果 */
data class LuckyWin(
    var giftId: Long = 0L,
    var winCount: Long = 0L,
)
