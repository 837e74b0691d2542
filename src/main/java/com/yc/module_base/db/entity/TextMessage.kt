package com.yc.module_base.db.entity

/** 文字私信 */
data class TextMessage(val text: String? = null)
