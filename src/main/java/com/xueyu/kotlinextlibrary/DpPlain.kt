package com.xueyu.kotlinextlibrary

// Separate file: same JVM signature as Int.getDp().
fun getDp(v: Int): Int = v.dp
