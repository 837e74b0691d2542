package com.cydatia.module_me.model

/** 充值金额列表的一行 */
data class RechargeAmountWrap(var isSelect: Boolean, val product: Product?)
