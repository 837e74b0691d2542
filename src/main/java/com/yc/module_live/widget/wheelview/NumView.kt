/*
 * Shows a gift combo count as "x" plus the number and, when asked, pops it from 1.6 times to
 * normal size over 300 ms. The listener's onAnimatorEnd fires at once when anim is false, or when
 * the pop ends, so callers get the same signal in both cases.
 */
package com.yc.module_live.widget.wheelview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.xueyu.kotlinextlibrary.toVisible

/**
 * 礼物连送数量 “x N”，变化时跳一下
 */
class NumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OnAnimatorListener {
        fun onAnimatorEnd()
    }

    private var listener: OnAnimatorListener? = null

    fun setOnAnimatorListener(listener: OnAnimatorListener?) {
        this.listener = listener
    }

    fun setNum(num: Int, anim: Boolean) {
        // Example: setNum(3, true) shows x3 and reports the end after the pop.
        text = "x$num"
        toVisible()
        if (!anim) {
            listener?.onAnimatorEnd()
            return
        }
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@NumView, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(this@NumView, "scaleY", 1.6f, 1f)
            )
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onAnimatorEnd()
                }
            })
            start()
        }
    }
}
