/*
 * Lays out a horizontal row in code and reads no XML attributes: a square icon of base_item_icon
 * size, a label, a grey text with an arrow, and a bare arrow that starts hidden. Callers fill the
 * row through the setters and choose the right-hand form by toggling the two right views'
 * visibility.
 */
package com.yc.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yc.baselibrary.R

/**
 * A menu row of the "me" page: icon and name on the left; on the right a text with an arrow, or
 * a bare arrow image.
 */
class UserPageItemNewWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val leftImage = ImageView(context)
    private val content = TextView(context)
    private val rightTextImage = TextView(context)
    private val rightImage = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = resources.getDimensionPixelSize(R.dimen.base_title_padding)
        setPadding(pad, 0, pad, 0)
        // An XML minHeight is kept; only the default of 0 becomes base_item_height.
        if (minimumHeight == 0) minimumHeight = resources.getDimensionPixelSize(R.dimen.base_item_height)
        val icon = resources.getDimensionPixelSize(R.dimen.base_item_icon)
        addView(leftImage, LayoutParams(icon, icon))
        content.setPadding(pad, 0, pad, 0)
        content.setTextColor(resources.getColor(R.color.base_title_text))
        // Width 0 with weight 1 lets the label take all free space, which pushes the two
        // right-hand views to the end edge.
        addView(content, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        rightTextImage.setTextColor(resources.getColor(R.color.base_sub_text))
        // The arrow is the text's end compound drawable, so it always sits right after the text
        // and hides together with it.
        rightTextImage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.base_ic_arrow_right, 0)
        addView(rightTextImage)
        rightImage.setImageResource(R.drawable.base_ic_arrow_right)
        // Because this starts GONE, the default row shows the text-with-arrow form; a bare arrow
        // needs both setRightTextImageGone and setRightImageVis.
        rightImage.visibility = View.GONE
        addView(rightImage)
    }

    fun setContent(text: String) {
        content.text = text
    }

    fun setLeftImageResource(resId: Int) {
        leftImage.setImageResource(resId)
    }

    fun setLeftImage(url: String) {
        // Glide ties the request to leftImage, loads asynchronously and replaces any image set
        // through setLeftImageResource.
        Glide.with(leftImage).load(url).into(leftImage)
    }

    fun setRightTextImageGone() {
        rightTextImage.visibility = View.GONE
    }

    fun setRightImageVis() {
        rightImage.visibility = View.VISIBLE
    }

    fun setRightImageGone() {
        rightImage.visibility = View.GONE
    }
}
