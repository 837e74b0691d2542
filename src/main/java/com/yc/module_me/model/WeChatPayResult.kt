package com.yc.module_me.model

/** 微信下单结果，交给微信支付 */
data class WeChatPayResult(
    var appId: String? = null,
    var prepayId: String? = null,
    var partnerId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var sign: String? = null,
)
