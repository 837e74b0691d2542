package com.yc.module_base.utils

object ByteUtils {
    /** a followed by b */
    fun byteMerger(a: ByteArray, b: ByteArray): ByteArray = a + b

    /** a, b and c in that order */
    fun byteMerger3(a: ByteArray, b: ByteArray, c: ByteArray): ByteArray = a + b + c
}
