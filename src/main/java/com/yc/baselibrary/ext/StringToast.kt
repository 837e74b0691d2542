package com.yc.baselibrary.ext

// Separate file: same JVM signature as toast(String) in Toast.kt.
fun String.toast() = toast(this)
