/*
 * Pay method codes sent as PostPayBody.payType: 1 or 2.
 */
package com.cydatia.module_me.model

/** 支付方式 */
enum class PayType(val type: Int) {
    ALI_PAY(1), WECHAT_PAY(2)
}
