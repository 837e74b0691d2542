package com.yc.module_base.db.entity

/** 图片私信：地址和宽高 */
data class ImageMessage(val path: String? = null, val w: Int = 0, val h: Int = 0)
