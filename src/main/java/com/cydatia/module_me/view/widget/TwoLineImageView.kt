/*
 * Builds a vertical icon-over-text view from XML attributes alone. It holds a 32dp square
 * ImageView above a 12sp TextView, both centered horizontally.
 */
package com.cydatia.module_me.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydatia.module_me.R

/**
 * 我的页快捷入口：上图标（tliIcon）下文字（tliText）。
 */
class TwoLineImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The typed array feeds both children and is recycled only after both have read from it.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TwoLineImageView)
        // 32dp converted to pixels, for example 96 px at density 3.0.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply {
            // Without tliIcon, the view falls back to icon_empty_image.
            setImageResource(a.getResourceId(R.styleable.TwoLineImageView_tliIcon, R.drawable.icon_empty_image))
        }, LayoutParams(size, size))
        addView(TextView(context).apply {
            text = a.getString(R.styleable.TwoLineImageView_tliText)
            textSize = 12f
        })
        a.recycle()
    }
}
