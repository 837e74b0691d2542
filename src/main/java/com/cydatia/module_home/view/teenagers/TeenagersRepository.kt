package com.cydatia.module_home.view.teenagers

import com.cydatia.module_home.view.HomeRepository

/** 青少年模式页面使用的仓库 */
fun createHomeRepository(): HomeRepository = HomeRepository()
