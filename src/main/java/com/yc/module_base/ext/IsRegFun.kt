package com.yc.module_base.ext

// Function form of isReg, in its own file because the property's getter has the same JVM name.
fun isReg(): Boolean = isReg
