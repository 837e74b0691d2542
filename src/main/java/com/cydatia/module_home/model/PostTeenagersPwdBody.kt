package com.cydatia.module_home.model

/** 青少年模式密码 */
data class PostTeenagersPwdBody(var password: String? = null)
