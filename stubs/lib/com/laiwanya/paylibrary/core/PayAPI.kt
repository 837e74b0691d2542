// Stand-in for the pay library's entry point (com.laiwanya.paylibrary, billing): not served. No payment service can
// be reached here, so every order answers unpaid (onFail). [channel] is the one seam through which a test may put
// its own channel in place; nothing in the app or its start sets it.
package com.laiwanya.paylibrary.core

import android.app.Activity

class PayAPI private constructor(private val payType: PAY_TYPE?) {

    /** Takes an order to its payment service and reports the outcome to the callback. */
    fun interface Channel {
        fun pay(payType: PAY_TYPE, payInfo: PayInfo?, callback: PayCallback)
    }

    fun pay(payInfo: PayInfo?, callback: PayCallback) {
        channel.pay(payType ?: PAY_TYPE.ALIPAY, payInfo, callback)
    }

    companion object {
        val UNPAID = Channel { type, _, callback -> callback.onFail(type, "支付服务不可用，订单未支付") }

        @JvmStatic
        var channel: Channel = UNPAID

        @JvmStatic
        fun get(activity: Activity, payType: PAY_TYPE?): PayAPI = PayAPI(payType)
    }
}
