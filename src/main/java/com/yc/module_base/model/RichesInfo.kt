/*
 * Coin and income amounts, both nullable Longs.
 */
package com.yc.module_base.model

data class RichesInfo(
    var coin: Long? = null,
    var income: Long? = null,
)
