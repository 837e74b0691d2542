package com.yc.baselibrary.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Counts and amounts for display: below 10000 as they are, above in 万 (10^4) or 亿 (10^8). */
object NumString {

    private fun short(n: Long, scale: Int): String {
        val (unit, div) = when {
            n >= 100_000_000L -> "亿" to 100_000_000L
            n >= 10_000L -> "万" to 10_000L
            else -> return n.toString()
        }
        return BigDecimal(n).divide(BigDecimal(div), scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit
    }

    /** Two decimals, e.g. 123456 → 12.34万. */
    @JvmStatic
    fun convertInt2(n: Long): String = short(n, 2)

    /** One decimal, e.g. 123456 → 12.3万 (live counts). */
    @JvmStatic
    fun convertIntLive(n: Long): String = short(n, 1)

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isPhoneNum(s: String): Boolean = Regex("^1\\d{10}$").matches(s)
}
