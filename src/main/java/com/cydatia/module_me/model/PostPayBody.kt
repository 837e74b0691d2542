package com.cydatia.module_me.model

/** 下单：商品 sku 与支付方式（PayType） */
data class PostPayBody(val sku: String?, val payType: Int)
