/*
 * Wraps one Barrage for the public screen, and fromUser reads through to it on each access.
 */
package com.yc.module_live.model

import com.yc.module_base.model.User

/**
 * 公屏上的大礼物消息
 */
data class BigGiftWinWrap(
        val barrage: Barrage
) {
    val fromUser: User? get() = barrage.fromUser
}
