package com.yc.baselibrary.ext

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: at once when already there, otherwise posted. */
fun post(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Runs [block] on the main thread after [delay] ms. */
fun postDelay(delay: Long, block: () -> Unit) {
    mainHandler.postDelayed(block, delay)
}
