/*
 * Contribution ranking tabs; dataType is 1 for day, 2 for week and 3 for all time.
 */
package com.yc.module_live.model

/** 房间贡献榜：日榜、周榜、总榜 */
enum class RoomRankTab(val dataType: Int) {
    DAY(1), WEEK(2), ALL(3)
}
