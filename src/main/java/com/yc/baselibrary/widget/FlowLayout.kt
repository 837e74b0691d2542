/*
 * Wraps visible children into rows. onMeasure sums the row heights and keeps the widest row, while
 * onLayout places the children with the same wrap rule. Both skip GONE children and count margins,
 * so every child must carry MarginLayoutParams.
 */
package com.yc.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right, starting a new line when one does not fit. */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With no width limit nothing wraps, and all children sit on one line.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        forEachVisible { child, lp ->
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 check puts a child wider than the line on a row of its own instead of
            // opening an empty row. For example, with maxWidth 300 and children 120 wide, the
            // third gives 240 + 120 > 300, so it starts row two and width stays 240.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += lineHeight
                x = 0
                lineHeight = 0
            }
            x += w
            width = maxOf(width, x)
            lineHeight = maxOf(lineHeight, h)
        }
        // The last row is added here, because rows are only added when the next one starts.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        forEachVisible { child, lp ->
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Uses the width actually given, so the rows match the measured ones when that width
            // is the one measured for.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    private inline fun forEachVisible(block: (View, MarginLayoutParams) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) block(child, child.layoutParams as MarginLayoutParams)
        }
    }

    /**
     * forEachVisible casts to MarginLayoutParams, so children inflated from XML or added without
     * params get them here.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams =
        if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams
}
