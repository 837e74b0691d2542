/*
 * Ways to open a game, with codes 1 to 4.
 */
package com.yc.module_base.model

/** 游戏打开方式 */
enum class GameOpenType(val type: Int) {
    BROWSER(1), APP_H5(2), APP_ALL(3), APP_HALF(4)
}
