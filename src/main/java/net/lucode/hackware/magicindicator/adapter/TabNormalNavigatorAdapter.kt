/*
 * Adds a 2 dp line at the bottom of each tab frame in indicatorColor and shows it only on the
 * selected tab; a colour of 0 adds no line.
 */
package net.lucode.hackware.magicindicator.adapter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TextTabNavigatorAdapter

/** Text tabs with a line under the selected one. */
class TabNormalNavigatorAdapter internal constructor(style: TextTabNavigatorAdapter.TabStyle) : TextTabNavigatorAdapter(style) {

    override fun decorate(frame: FrameLayout, density: Float) {
        if (style.indicatorColor == 0) return
        // -1 is MATCH_PARENT, so a width of 0 spans the frame; for example 24 dp at density 2.0
        // gives 48 px.
        val width = if (style.indicatorWidthDp > 0) (style.indicatorWidthDp * density).toInt() else -1
        frame.addView(View(frame.context).apply { setBackgroundColor(style.indicatorColor) },
            FrameLayout.LayoutParams(width, (2 * density).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    override fun onSelected(titleView: View, index: Int, selected: Boolean) {
        // Child 1 is the line that decorate added after the text. With no line it is null, and the
        // safe call skips it.
        super.onSelected(titleView, index, selected)
        (titleView as FrameLayout).getChildAt(1)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    class Builder(list: List<String>) : TextTabNavigatorAdapter.Builder<Builder>(list) {
        fun indicatorColor(color: Int) = apply { style.indicatorColor = color }
        fun indicatorWidth(dp: Int) = apply { style.indicatorWidthDp = dp }
        fun build() = TabNormalNavigatorAdapter(style)

        internal fun configure(block: TextTabNavigatorAdapter.TabStyle.() -> Unit) = apply { style.block() }
    }
}
