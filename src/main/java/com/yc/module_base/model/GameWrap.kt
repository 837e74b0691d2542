/*
 * Wrapper holding a non-null game list.
 */
package com.yc.module_base.model

data class GameWrap(val gameList: List<Game>)
