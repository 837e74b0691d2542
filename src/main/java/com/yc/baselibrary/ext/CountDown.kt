package com.yc.baselibrary.ext

import android.os.CountDownTimer

/** A countdown that can be started and cancelled; [onFinish] does not run after a cancel. */
class CancelableCountDownTimer(
    total: Long,
    interval: Long,
    private val tick: (Long) -> Unit,
    private val finish: () -> Unit
) {
    private val timer = object : CountDownTimer(total, interval) {
        override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)
        override fun onFinish() = finish()
    }

    fun start(): CancelableCountDownTimer {
        timer.start()
        return this
    }

    fun cancel() = timer.cancel()
}

fun createCancelableCountDownTimer(total: Long, interval: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) =
    CancelableCountDownTimer(total, interval, onTick, onFinish)
