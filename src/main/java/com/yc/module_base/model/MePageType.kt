/*
 * Menu type codes 1 to 4, kept as plain int constants.
 */
package com.yc.module_base.model

/** 我的页菜单类型（H5Menu.type） */
object MePageType {
    const val REAL_NAME = 1
    const val SERVICE = 2
    const val SETTING = 3
    const val FRIEND = 4
}
