/*
 * A centred text badge for a lucky-gift win. playAnimationLottie holds it fully visible for 1.5
 * seconds, fades it out over 0.5 seconds, then runs the callback stored by scienceLottieAnim.
 * RoomSoHaWinView reuses this behaviour unchanged.
 */
package com.yc.module_live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.yc.module_live.R

/**
 * 幸运礼物中奖的提示（倍数和金币），放完动画后调用结束回调
 */
open class RoomWinView(context: Context, format: CharSequence, val giftId: Long) : LinearLayout(context) {

    private var onEnd: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.gift_channel_bg_me)
        addView(TextView(context).apply {
            text = format
            setTextColor(context.getColor(R.color.room_gift_num))
            setPadding(16, 8, 16, 8)
        })
    }

    /** 动画放完（或被取消）时调用 */
    fun scienceLottieAnim(onEnd: () -> Unit) {
        this.onEnd = onEnd
    }

    /** 停留 1.5 秒后淡出 */
    fun playAnimationLottie() {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500).apply {
            // The fade starts after this delay, so the callback runs about 2 seconds after start;
            // it must be stored before then to be called.
            startDelay = 1500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
    }
}

/** 神豪礼物中奖的提示 */
class RoomSoHaWinView(context: Context, format: CharSequence, giftId: Long) : RoomWinView(context, format, giftId)
