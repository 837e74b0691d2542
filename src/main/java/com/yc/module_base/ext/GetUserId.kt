package com.yc.module_base.ext

import com.yc.module_base.LiveSession

// Kept apart from the userId property, whose getter has the same JVM name.
fun getUserId(): Long = LiveSession.userId
