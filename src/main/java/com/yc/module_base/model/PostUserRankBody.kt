/*
 * Rank query body in which pageIndex starts at 1 and rankType at 0.
 */
package com.yc.module_base.model

data class PostUserRankBody(
    var pageIndex: Int = 1,
    var rankType: Int = 0,
)
