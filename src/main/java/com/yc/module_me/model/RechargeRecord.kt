package com.yc.module_me.model

/** 充值记录 */
data class RechargeRecord(
    var orderNo: String? = null,
    var amount: Double = 0.0,
    var coin: Long = 0,
    var payType: Int? = null,
    var createTime: String? = null,
)
