package com.yc.baselibrary.utils

object NumberFormatUtil {
    /** [n] with leading zeros to four digits, e.g. 7 → "0007". */
    @JvmStatic
    fun formatStringWithFourInt(n: Int): String = String.format("%04d", n)
}
