package com.xueyu.kotlinextlibrary

// Separate file: same JVM signatures as color(Int)/drawable(Int)/deviceWidth in Context.kt.

fun Int.color(): Int = color(this)

fun Int.drawable() = drawable(this)

fun getDeviceWidth(): Int = deviceWidth
