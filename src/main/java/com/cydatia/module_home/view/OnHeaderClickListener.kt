package com.cydatia.module_home.view

/** 首页头部的点击回调 */
interface OnHeaderClickListener {
    /** 点击签到 */
    fun showSign()
}
