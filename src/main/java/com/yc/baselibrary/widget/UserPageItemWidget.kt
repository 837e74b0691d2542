/*
 * Builds its row in code: a left label with weight 1, then a value text and an arrow image. Both
 * texts are read from styled attributes at construction. The left label is kept in no field, so
 * only the value can change later, through setRightTxt.
 */
package com.yc.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yc.baselibrary.R

/** A settings row: its name (upwLeftText) on the left, a value and an arrow on the right. */
class UserPageItemWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val rightText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = resources.getDimensionPixelSize(R.dimen.base_title_padding)
        setPadding(pad, 0, pad, 0)
        if (minimumHeight == 0) minimumHeight = resources.getDimensionPixelSize(R.dimen.base_item_height)
        // Making the row clickable lets the whole row take touches and show its pressed state as
        // one target.
        isClickable = true
        val a = context.obtainStyledAttributes(attrs, R.styleable.UserPageItemWidget)
        addView(TextView(context).apply {
            text = a.getString(R.styleable.UserPageItemWidget_upwLeftText)
            setTextColor(resources.getColor(R.color.base_title_text))
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        rightText.text = a.getString(R.styleable.UserPageItemWidget_upwRightText)
        // The TypedArray is recycled only after both texts are read, since the left label reads it
        // inside the apply block above.
        a.recycle()
        rightText.setTextColor(resources.getColor(R.color.base_sub_text))
        addView(rightText)
        addView(ImageView(context).apply { setImageResource(R.drawable.base_ic_arrow_right) })
    }

    fun setRightTxt(text: String) {
        rightText.text = text
    }
}
