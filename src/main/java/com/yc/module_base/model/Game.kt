/*
 * Game entry; openType and url are read-only aliases of gameOpenType and gameUrl.
 */
package com.yc.module_base.model

/** 游戏，gameOpenType 见 GameOpenType */
data class Game(
    var id: Long? = null,
    var name: String? = null,
    var icon: String? = null,
    var gameOpenType: Int? = null,
    var gameUrl: String? = null,
) {
    val openType: Int? get() = gameOpenType
    val url: String? get() = gameUrl
}
