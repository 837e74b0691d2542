package com.xueyu.kotlinextlibrary

// Separate file: Int.getDp() has the JVM signature of the Int.dp getter.
fun Int.getDp(): Int = dp
