/*
 * Gives every item the same fixed pixel offsets on all four sides. The constructor takes them in
 * the order bottom, left, top, right, so positional arguments must follow that order.
 */
package com.yc.baselibrary.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space (px) around each row of a vertical list. */
class VItemDecoration(
    private val bottom: Int = 0,
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets of neighbouring items add up: with top 8 and bottom 8, two rows are 16 px apart.
        outRect.set(left, top, right, bottom)
    }
}
