/*
 * Shows a background image chosen by a user level number, inside a layout inflated into this
 * RelativeLayout. Construction only inflates the layout. After that, setUserLevel must be called
 * to pick the image, so ivBg shows whatever the layout defines until then. The level is matched
 * against fixed bands, and each band maps to one drawable resource. A private helper formats a
 * level as a label string, but setUserLevel never calls it.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.drawable
import com.yc.module_base.R
import kotlinx.android.synthetic.main.module_base_layout_live_user_level_name.view.*

class LiveUserLevelNameView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        inflate(mContext, R.layout.module_base_layout_live_user_level_name, this)
    }

    // Kotlin tests the branches from top to bottom and takes the first match. The ranges do not
    // overlap and together cover 0 through 99 with no gaps, so each level in that span gets
    // exactly one image. For example, 27 falls in 26..29 and 15 matches only the single-value
    // branch. To change a band, keep the ranges disjoint and contiguous, or a level may drop into
    // the else image or be caught by an earlier range.
    fun setUserLevel(level: Int) {
        when (level) {
            in 0..4 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_1_4))
            }
            in 5..9 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_5_9))
            }
            in 10..14 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_10_14))
            }
            // From 15 upward the bands narrow. Some cover a single level (15 and 30 through 37),
            // some two or three levels, and the ranges from 40 onward widen back to five levels
            // each.
            15 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_15))
            }
            in 16..17 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_16_17))
            }
            in 18..19 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_18_19))
            }
            in 20..22 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_20_22))
            }
            in 23..25 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_23_25))
            }
            in 26..29 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_26_29))
            }
            // Levels 30 to 37 each have their own drawable, rather than sharing one across a
            // range.
            30 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_30))
            }
            31 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_31))
            }
            32 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_32))
            }
            33 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_33))
            }
            34 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_34))
            }
            35 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_35))
            }
            36 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_36))
            }
            37 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_37))
            }
            in 38..39 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_38_39))
            }
            in 40..44 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_40_44))
            }
            in 45..49 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_45_49))
            }
            in 50..54 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_50_54))
            }
            in 55..59 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_55_59))
            }
            in 60..64 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_60_64))
            }
            in 65..69 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_65_69))
            }
            in 70..74 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_70_74))
            }
            in 75..79 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_75_79))
            }
            in 80..84 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_80_84))
            }
            in 85..89 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_85_89))
            }
            in 90..94 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_90_94))
            }
            in 95..99 -> {
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_95_99))
            }
            else -> {
                // This is reached for level 100 and above, and also for negative levels.
                ivBg.setImageDrawable(drawable(R.drawable.icon_user_level_name_100))
            }
        }
    }

    // Formats a level as a label. A level above 9 becomes its plain digits, for example 12 gives
    // "12". Lower values get an "lv." prefix, and 0 is shown as 1: 7 gives "lv.7" and 0 gives
    // "lv.1". A negative value is neither above 9 nor 0, so -3 gives "lv.-3".
    private fun getLevel(level: Int) = if (level > 9) {
        "$level"
    } else {
        "lv.${if (level == 0) 1 else level}"
    }

}
