package com.yc.module_live.model

/**
 * 弹幕类型
 */
enum class BarrageType(val type: Int) {
    ROOM_BARRAGE(1),//房间弹幕
    LUCKY_WIN_BARRAGE(2),//幸运礼物中奖
    LUXURY_GIFT_BARRAGE(3),//豪华礼物
    MIDDLE_GIFT_BARRAGE(4),//连送礼物
    SOHA_WIN_BARRAGE(5),//神豪中奖
    SOHA_MYSTERIOUS_BARRAGE(6),//神秘大礼
    BLIND_BOX_GIFT_BARRAGE(7)//盲盒
}
