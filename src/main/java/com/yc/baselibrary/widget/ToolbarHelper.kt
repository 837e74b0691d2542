package com.yc.baselibrary.widget

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout

/**
 * The top bar of a screen. Its colours follow a scroll: [setScroller] blends the background and the
 * icon/text colours from their start value (not scrolled) to their end value (scrolled by total).
 * The named forms keep the colours and follow the AppBarLayout the bar sits in, if any.
 */
class ToolbarHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val argb = ArgbEvaluator()
    private var followed: ((Float) -> Unit)? = null
    private var appBar: AppBarLayout? = null

    /**
     * dy of total scrolled: background bg→bgEnd, images image→imageEnd, texts text→textEnd,
     * more views more→moreEnd (tinted if images, coloured if texts).
     */
    fun setScroller(
        dy: Int, total: Int, bg: Int, bgEnd: Int,
        images: List<ImageView>?, image: Int, imageEnd: Int,
        texts: List<TextView>?, text: Int, textEnd: Int,
        more: List<View>? = null, moreColor: Int = 0, moreEnd: Int = 0, moreExtra: List<View>? = null
    ) {
        val f = if (total <= 0) 0f else (dy.toFloat() / total).coerceIn(0f, 1f)
        setBackgroundColor(blend(bg, bgEnd, f))
        images?.forEach { it.setColorFilter(blend(image, imageEnd, f)) }
        texts?.forEach { it.setTextColor(blend(text, textEnd, f)) }
        listOfNotNull(more, moreExtra).flatten().forEach { tint(it, blend(moreColor, moreEnd, f)) }
    }

    /** Top = not scrolled, Bottom = scrolled; Mine = icons and texts of the bar. */
    fun setScroller(
        colorTopBackground: Int, colorTopMine: Int, colorBottomBackground: Int, colorBottomMine: Int,
        colorTopBackgroundScroller: Int, colorTopMineScroller: Int,
        colorBottomBackgroundScroller: Int, colorBottomMineScroller: Int
    ) = follow { f ->
        setBackgroundColor(blend(colorTopBackground, colorBottomBackground, f))
        tintAll(this, blend(colorTopMine, colorBottomMine, f), null)
    }

    /**
     * statusBar = background, title = texts, back = first icon, more = other icons. (Boxed Ints only
     * to tell this named form apart from the one above; null counts as transparent.)
     */
    fun setScroller(
        statusBarColor: Int?, statusBarEndColor: Int?, titleColor: Int?, titleEndColor: Int?,
        backColor: Int?, backEndColor: Int?, moreColor: Int?, moreEndColor: Int?
    ) = follow { f ->
        setBackgroundColor(blend(statusBarColor ?: 0, statusBarEndColor ?: 0, f))
        tintAll(this, blend(titleColor ?: 0, titleEndColor ?: 0, f), blend(moreColor ?: 0, moreEndColor ?: 0, f))
        firstImage(this)?.setColorFilter(blend(backColor ?: 0, backEndColor ?: 0, f))
    }

    private fun follow(apply: (Float) -> Unit) {
        followed = apply
        apply(0f)
        attachToAppBar()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToAppBar()
    }

    private fun attachToAppBar() {
        if (followed == null || appBar != null) return
        var p = parent
        while (p != null && p !is AppBarLayout) p = p.parent
        appBar = (p as? AppBarLayout)?.apply {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
                followed?.invoke(if (bar.totalScrollRange == 0) 0f else -offset.toFloat() / bar.totalScrollRange)
            })
        }
    }

    private fun tintAll(group: ViewGroup, color: Int, imageColor: Int?) {
        for (i in 0 until group.childCount) {
            when (val v = group.getChildAt(i)) {
                is ViewGroup -> tintAll(v, color, imageColor)
                is TextView -> v.setTextColor(color)
                is ImageView -> v.setColorFilter(imageColor ?: color)
            }
        }
    }

    private fun firstImage(group: ViewGroup): ImageView? {
        for (i in 0 until group.childCount) {
            val v = group.getChildAt(i)
            if (v is ImageView) return v
            if (v is ViewGroup) firstImage(v)?.let { return it }
        }
        return null
    }

    private fun tint(v: View, color: Int) {
        if (v is ImageView) v.setColorFilter(color) else if (v is TextView) v.setTextColor(color)
    }

    private fun blend(from: Int, to: Int, f: Float) = argb.evaluate(f, from, to) as Int

    /** The bar closes its screen itself: its first icon is the back arrow unless the screen wires it. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val back = firstImage(this) ?: return
        if (!back.hasOnClickListeners()) back.setOnClickListener { (context as? Activity)?.onBackPressed() }
    }
}
