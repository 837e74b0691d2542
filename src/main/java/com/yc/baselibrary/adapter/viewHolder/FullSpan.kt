@file:JvmName("FullSpan")

package com.yc.baselibrary.adapter.viewHolder

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Makes the row take the whole width of a staggered grid. */
fun BaseViewHolder<*>.setFullSpan() {
    val lp = itemView.layoutParams
    itemView.layoutParams = when (lp) {
        is StaggeredGridLayoutManager.LayoutParams -> lp
        null -> StaggeredGridLayoutManager.LayoutParams(-1, -2)
        else -> StaggeredGridLayoutManager.LayoutParams(lp)
    }.apply { isFullSpan = true }
}
