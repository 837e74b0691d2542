package com.yc.baselibrary.widget

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.yc.baselibrary.R

/**
 * The countdown on a "send code" button: startTime disables the TextView and shows the seconds
 * left, once a second; at zero (or on pauseTime) the view is enabled again and offers a resend.
 */
class TimerUnit(private val tv: TextView, private val seconds: Int = 60) {

    private val handler = Handler(Looper.getMainLooper())
    private var left = 0

    private val tick = object : Runnable {
        override fun run() {
            if (left <= 0) return pauseTime()
            tv.text = tv.context.getString(R.string.base_timer_left, left)
            left--
            handler.postDelayed(this, 1000L)
        }
    }

    /** Starts (or restarts) the countdown. */
    fun startTime() {
        handler.removeCallbacks(tick)
        left = seconds
        tv.isEnabled = false
        tick.run()
    }

    /** Stops the countdown and lets the user ask again. */
    fun pauseTime() {
        handler.removeCallbacks(tick)
        left = 0
        tv.isEnabled = true
        tv.setText(R.string.base_timer_resend)
    }
}
