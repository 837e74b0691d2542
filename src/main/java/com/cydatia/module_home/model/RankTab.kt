/*
 * Rank time spans, each carrying the integer dataType sent in rank requests.
 */
package com.cydatia.module_home.model

/** 榜单时间段，dataType 为请求参数 */
enum class RankTab(val dataType: Int) {
    DAY(1), WEEK(2), MONTH(3), ALL(4)
}
