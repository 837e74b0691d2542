/*
 * Shows a user level as a text label over a background image in a layout inflated into this
 * RelativeLayout. Construction only inflates the layout, so tvLevel and ivBg keep their layout
 * defaults until setUserLevel is called. That call first writes the formatted label, then picks
 * the background by matching the level against fixed bands, each mapped to one drawable resource.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.drawable
import com.yc.module_base.R
import kotlinx.android.synthetic.main.module_base_layout_live_user_level.view.*

class LiveUserLevelView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        inflate(mContext, R.layout.module_base_layout_live_user_level, this)
    }

    // Each call overwrites both the text and the image, so the view always reflects the last level
    // passed in. The text and the image are chosen independently from the same number.
    fun setUserLevel(level: Int) {
        // The label is set before the image, and the formatting differs by range. For example,
        // level 5 shows "lv.5" over the 5..9 image, while level 42 shows "42" over the 40..44
        // image.
        tvLevel.text = getLevel(level)
        // Branches are tried from top to bottom and the first match wins. The ranges do not
        // overlap and cover 0 through 99 continuously, so any level in that span maps to exactly
        // one image. Editing a band without keeping them contiguous would send the uncovered
        // levels to the else image.
        when (level) {
            in 0..4 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_1_4))
            }
            in 5..9 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_5_9))
            }
            in 10..14 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_10_14))
            }
            // Above 14 the bands become narrower. Some hold a single level (15 and 30 through 37),
            // others two or three levels, and from 40 they return to five-level steps.
            15 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_15))
            }
            in 16..17 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_16_17))
            }
            in 18..19 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_18_19))
            }
            in 20..22 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_20_22))
            }
            in 23..25 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_23_25))
            }
            in 26..29 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_26_29))
            }
            30 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_30))
            }
            31 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_31))
            }
            32 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_32))
            }
            33 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_33))
            }
            34 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_34))
            }
            35 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_35))
            }
            36 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_36))
            }
            37 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_37))
            }
            in 38..39 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_38_39))
            }
            in 40..44 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_40_44))
            }
            in 45..49 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_45_49))
            }
            in 50..54 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_50_54))
            }
            in 55..59 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_55_59))
            }
            in 60..64 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_60_64))
            }
            in 65..69 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_65_69))
            }
            in 70..74 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_70_74))
            }
            in 75..79 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_75_79))
            }
            in 80..84 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_80_84))
            }
            in 85..89 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_85_89))
            }
            in 90..94 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_90_94))
            }
            in 95..99 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_95_99))
            }
            else -> {
                // This branch catches every level of 100 or more and also every negative level. So
                // level 250 and level -1 both get this image. The label still shows the formatted
                // number: "250" for the first and "lv.-1" for the second.
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_leve_100_109))
            }
        }
    }

    // Levels above 9 are shown as bare digits. Levels 9 and below get an "lv." prefix, and 0 is
    // displayed as 1. For example, 0 gives "lv.1", 9 gives "lv.9" and 10 gives "10".
    private fun getLevel(level: Int) = if (level > 9) {
        level.toString()
    } else {
        "lv.${if (level == 0) 1 else level}"
    }

}
