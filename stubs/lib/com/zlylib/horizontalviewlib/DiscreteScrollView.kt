// Stand-in for horizontalviewlib (com.zlylib, not served): a RecyclerView that snaps one item into the
// centre, scales the others through its transformer and reports the centred item.
package com.zlylib.horizontalviewlib

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zlylib.horizontalviewlib.transform.ScaleTransformer

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun interface OnItemChangedListener {
        fun onCurrentItemChanged(viewHolder: ViewHolder?, adapterPosition: Int)
    }

    private val snap = PagerSnapHelper()
    private var transformer: ScaleTransformer? = null
    private val changed = ArrayList<OnItemChangedListener>()
    private var current = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snap.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = applyTransform()
            override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
                // This reports only when scrolling stops on a new item; the library also reports
                // the first centred item after layout.
                if (state != SCROLL_STATE_IDLE) return
                val view = snap.findSnapView(layoutManager) ?: return
                val pos = getChildAdapterPosition(view)
                if (pos != current) {
                    current = pos
                    changed.forEach { it.onCurrentItemChanged(getChildViewHolder(view), pos) }
                }
            }
        })
    }

    fun setOrientation(orientation: DSVOrientation) {
        layoutManager = LinearLayoutManager(context,
            if (orientation == DSVOrientation.HORIZONTAL) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
    }

    /** Fling moves one item at most either way (the snap helper's paging). */
    fun setSlideOnFling(slide: Boolean) {}

    /**
     * This is ignored, so snaps run at RecyclerView's own speed; in the library it sets how long
     * moving to an item takes.
     */
    fun setItemTransitionTimeMillis(millis: Int) {}

    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        applyTransform()
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener) {
        changed += listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        applyTransform()
    }

    private fun applyTransform() {
        val t = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.width.takeIf { it > 0 } ?: continue
            t.transformItem(child, (child.left + w / 2f - centre) / w)
        }
    }
}
