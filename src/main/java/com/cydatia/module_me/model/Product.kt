package com.cydatia.module_me.model

/** 充值商品：amount 元，得 coin 金币 */
data class Product(
    var sku: String? = null,
    var amount: Double = 0.0,
    var coin: Long = 0,
)
