package com.yc.baselibrary.utils

object TimeUtils {
    /** Whether a day (24 h) or more has passed since [time] (ms). */
    @JvmStatic
    fun isAfterOneDay(time: Long): Boolean = System.currentTimeMillis() - time >= 24 * 60 * 60 * 1000L
}
