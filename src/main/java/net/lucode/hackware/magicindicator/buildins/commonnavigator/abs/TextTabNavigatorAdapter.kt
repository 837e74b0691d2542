/*
 * Builds one view per title: a FrameLayout whose first child is a centred TextView. The adapter
 * restyles that text when CommonNavigatorAdapter reports a tab selected or not. All settings live
 * in one mutable TabStyle that a Builder fills and hands to the adapter, so the builder and the
 * adapter share it; setData swaps only the titles. Subclasses add their views after the text
 * through decorate, which keeps the TextView at child 0, where onSelected looks for it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.listener.OnSetParamTabListener
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

/**
 * Text tabs with a selected and a normal look (colour, background, bold). A tab view is a frame
 * holding the TextView; subclasses may add to the frame ([decorate]) and style selection further.
 */
abstract class TextTabNavigatorAdapter(protected val style: TabStyle) : CommonNavigatorAdapter() {

    class TabStyle(var titles: List<String>) {
        var selectedBg = 0
        var normalBg = 0
        var selectColor = 0xFF000000.toInt()
        var normalColor = 0xFF999999.toInt()
        var marginDp = 0
        var paddingDp = 0
        var bold = false
        var boldNormal = false
        var textSizeSp = 14
        var selectTextSizeSp = 14
        var clickable = true
        var tabListener: OnTabSelectListener? = null
        var paramListener: OnSetParamTabListener? = null
        var indicatorColor = 0
        var indicatorWidthDp = 0
    }

    /** Chained settings shared by the tab adapters; B is the concrete builder. */
    @Suppress("UNCHECKED_CAST", "FunctionName")
    abstract class Builder<B : Builder<B>>(list: List<String>) {
        protected val style = TabStyle(list)
        /**
         * Casting this to B returns the concrete builder type, so a chain such as
         * selectColor(...).indicatorColor(...) can still reach subclass methods.
         */
        private fun set(block: TabStyle.() -> Unit): B = apply { style.block() } as B

        /** Drawable or colour resource behind the selected tab. */
        fun selectedBg(res: Int) = set { selectedBg = res }
        fun normalBg(res: Int) = set { normalBg = res }
        fun selectColor(color: Int) = set { selectColor = color }
        fun normalColor(color: Int) = set { normalColor = color }
        fun marginLeftAndRight(dp: Int) = set { marginDp = dp }
        fun bold(bold: Boolean) = set { this.bold = bold }
        fun boldNormal(bold: Boolean) = set { boldNormal = bold }
        /**
         * Sets both sizes to one value. A different selected size needs direct access to the
         * style, as TabNormalNavigatorAdapter's configure gives.
         */
        fun textSize(sp: Int) = set { textSizeSp = sp; selectTextSizeSp = sp }
        fun TabSelectListener(listener: OnTabSelectListener) = set { tabListener = listener }
    }

    fun setData(titles: List<String>) {
        style.titles = titles
        // getTitleView indexes titles directly, so the new list's size must match the count the
        // navigator asks for.
        notifyDataSetChanged()
    }

    override fun getCount() = style.titles.size

    override fun getTitleView(context: Context, index: Int): View {
        val frame = FrameLayout(context)
        val density = context.resources.displayMetrics.density
        // The margin becomes the frame's own padding in pixels; for example marginDp 8 at density
        // 2.0 gives 16 px on each side.
        val margin = (style.marginDp * density).toInt()
        frame.setPadding(margin, 0, margin, 0)
        val text = TextView(context).apply {
            text = style.titles[index]
            gravity = Gravity.CENTER
            val pad = (style.paddingDp * density).toInt()
            setPadding(pad, 0, pad, 0)
        }
        // -2 is WRAP_CONTENT for both sides, so the text keeps its own size, centred in the frame.
        frame.addView(text, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        decorate(frame, density)
        style.paramListener?.setParam(text, index)
        // When clickable is false, no listener is set. tabListener is read at tap time, and a null
        // one makes the tap do nothing.
        if (style.clickable) frame.setOnClickListener { style.tabListener?.onSelect(index) }
        return frame
    }

    protected open fun decorate(frame: FrameLayout, density: Float) = Unit

    override fun onSelected(titleView: View, index: Int, selected: Boolean) {
        val text = (titleView as FrameLayout).getChildAt(0) as TextView
        text.setTextColor(if (selected) style.selectColor else style.normalColor)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (selected) style.selectTextSizeSp else style.textSizeSp).toFloat())
        val bold = if (selected) style.bold else style.boldNormal
        text.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val bg = if (selected) style.selectedBg else style.normalBg
        // A zero resource clears the background instead of passing 0 to setBackgroundResource.
        if (bg != 0) text.setBackgroundResource(bg) else text.background = null
    }
}
