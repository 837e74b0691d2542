/*
 * Holds only the city data file name; onClear has nothing to release.
 */
package com.yc.module_base.manager

/** 城市数据：文件名（filesDir 下） */
object AddressHelper {

    const val ALL_CITY_JSON = "all_city.json"

    /** 退出主页时释放城市数据；本构建不在内存中保留城市数据，故无事可做 */
    fun onClear() {
    }
}
