/*
 * Draws a user level badge. setUserLevel sets the label that getLevel formats, applies the given
 * text size, and picks a background image for the band of ten levels that the value falls in.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.drawable
import com.yc.module_base.R
import kotlinx.android.synthetic.main.module_base_layout_user_level.view.*

class UserLevelView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
    }

    // Levels above 9 show the bare number, so 15 gives "15". Levels 1 to 9 get an "lv." prefix, 0
    // is shown as 1 ("lv.1"), and negative levels keep the prefix, so -2 gives "lv.-2".
    private fun getLevel(level: Int): String {
        if (level > 9) {
            return level.toString()
        }
        return "lv.${if (level == 0) 1 else level}"
    }

    private fun initView() {
        View.inflate(mContext, R.layout.module_base_layout_user_level, this)
    }

    fun setUserLevel(level: Int, textSize: Int) {
        tvLevel.text = getLevel(level)
        // TextView.setTextSize(float) reads the value as scaled pixels, so textSize is in sp.
        tvLevel.setTextSize(textSize.toFloat())
        // Each branch covers ten levels and the first match wins, so 42 lands in 40..49.
        when {
            level in 0..9 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_1_9))
            }
            level in 10..19 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_10_19))
            }
            level in 20..29 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_20_29))
            }
            level in 30..39 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_30_39))
            }
            level in 40..49 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_40_49))
            }
            level in 50..59 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_50_59))
            }
            level in 60..69 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_60_69))
            }
            level in 70..79 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_70_79))
            }
            level in 80..89 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_80_89))
            }
            level in 90..99 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_90_99))
            }
            else -> {
                // Reached both for levels of 100 and above and for negative levels, so both show
                // this background.
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_100_109))
            }
        }

    }
}
