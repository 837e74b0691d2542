/*
 * Rank periods, each pairing a dataType code with its tab title.
 */
package com.cydatia.module_me.model

/** 用户榜：日榜、周榜、总榜 */
enum class UserRankTab(val dataType: Int, val title: String) {
    DAY(1, "日榜"), WEEK(2, "周榜"), ALL(3, "总榜")
}
