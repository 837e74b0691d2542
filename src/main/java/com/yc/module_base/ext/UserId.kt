package com.yc.module_base.ext

import com.yc.module_base.LiveSession

/** 当前登录用户 ID，未登录为 0 */
val userId: Long get() = LiveSession.userId
