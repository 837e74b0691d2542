/*
 * Shows a win image at the given y position, growing it from half to one and a half times its size
 * while fading it out over 1.5 seconds. Each start cancels the previous run first.
 */
package com.yc.module_live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.module_live.R

/**
 * 礼物中奖时在礼物条位置放大淡出的动画
 */
class SbAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var anim: AnimatorSet? = null

    /** top：礼物条在窗口里的高度位置 */
    fun start(top: Int) {
        cancelAnim()
        setImageResource(R.drawable.lucky_bei)
        y = top.toFloat()
        toVisible()
        anim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@SbAnimLayout, "scaleX", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(this@SbAnimLayout, "scaleY", 0.5f, 1.5f),
                ObjectAnimator.ofFloat(this@SbAnimLayout, "alpha", 1f, 0f)
            )
            duration = 1500
            start()
        }
    }

    fun cancelAnim() {
        anim?.cancel()
        anim = null
        // There is no end listener, so after a run the view stays visible at alpha 0 until this
        // hides it.
        toGone()
    }
}
