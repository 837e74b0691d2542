/*
 * Two placement codes, 1 and 2.
 */
package com.yc.module_base.model

/** 游戏展示位置 */
enum class GameType(val type: Int) {
    HOME(1), ROOM(2)
}
