package com.yc.module_base.ext

import com.yc.module_base.LiveSession

/** 当前用户是否刚注册、还需完善资料 */
val isReg: Boolean get() = LiveSession.user?.isRegister == true
