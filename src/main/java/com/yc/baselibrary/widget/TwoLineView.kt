/*
 * Stacks two TextViews vertically and centres them: a 16sp count line above a 12sp label in the
 * sub-text colour. Both lines come from styled attributes at construction; afterwards only the top
 * line can change, through setTopText.
 */
package com.yc.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.yc.baselibrary.R

/** A count over its label (e.g. "12" over "粉丝"); the label comes from tlvBottomText. */
class TwoLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val top = TextView(context)
    private val bottom = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        top.textSize = 16f
        top.setTextColor(resources.getColor(R.color.base_title_text))
        bottom.textSize = 12f
        bottom.setTextColor(resources.getColor(R.color.base_sub_text))
        addView(top)
        addView(bottom)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TwoLineView)
        // Without tlvTopText the count shows "0" instead of staying empty.
        top.text = a.getString(R.styleable.TwoLineView_tlvTopText) ?: "0"
        bottom.text = a.getString(R.styleable.TwoLineView_tlvBottomText)
        a.recycle()
    }

    fun setTopText(text: String) {
        top.text = text
    }
}
