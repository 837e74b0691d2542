/*
 * Builds its three children in code inside a FrameLayout and places them by gravity: start, centre
 * and end. It reads the two styled attributes once, at construction. After that, only setTitle and
 * the right-text click listener change the bar.
 */
package com.yc.baselibrary.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yc.baselibrary.R

/**
 * A screen's title row: back arrow on the left (it closes the screen), the title in the middle and
 * an optional text action on the right. Title and right text come from tbTitle / tbRightText.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * leftImage and titleName are public, so callers can restyle them directly; rightText can only
     * be reached through setRightTextOnClickListener.
     */
    val leftImage = ImageView(context)
    val titleName = TextView(context)
    private val rightText = TextView(context)

    init {
        val pad = resources.getDimensionPixelSize(R.dimen.base_title_padding)
        leftImage.setImageResource(R.drawable.base_ic_back)
        leftImage.setPadding(pad, 0, pad, 0)
        // The safe cast means a tap closes the screen only when the view's context is itself an
        // Activity; with any other context the tap does nothing.
        leftImage.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        titleName.setTextColor(resources.getColor(R.color.base_title_text))
        titleName.textSize = 17f
        // FrameLayout does not share space between children, so the title is centred on the whole
        // bar whatever the widths of the side views.
        addView(titleName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightText.setTextColor(resources.getColor(R.color.base_title_text))
        rightText.setPadding(pad, 0, pad, 0)
        rightText.gravity = Gravity.CENTER
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        // getString returns null for an absent attribute, which leaves that TextView empty; the
        // TypedArray is recycled once both reads are done.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        titleName.text = a.getString(R.styleable.TitleBar_tbTitle)
        rightText.text = a.getString(R.styleable.TitleBar_tbRightText)
        a.recycle()
        // Visibility is decided only here, so a missing or empty tbRightText makes the right view
        // GONE, and it then takes neither space nor clicks.
        rightText.visibility = if (rightText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A minimum height set in XML is kept; only the default of 0 is replaced by
        // base_title_height.
        if (minimumHeight == 0) minimumHeight = resources.getDimensionPixelSize(R.dimen.base_title_height)
    }

    fun setTitle(title: String) {
        titleName.text = title
    }

    fun setRightTextOnClickListener(listener: View.OnClickListener) {
        rightText.setOnClickListener(listener)
    }
}
