package com.yc.baselibrary.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.adapter.listener.LoadMoreAble

/**
 * Sets up a list: [adapter], a layout manager (vertical list unless given as [layoutManager] or
 * [manager]), load-more of a LoadMoreAble adapter on unless [isLoadMore]/[enableLoadMore] is
 * false, nested scrolling and an item decoration. Position 5 is kept for callers passing every
 * argument; none sets it.
 */
@Suppress("UNUSED_PARAMETER")
fun RecyclerView.bind(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager? = null,
    p3: Boolean? = null,
    nestedScrollingEnabled: Boolean? = null,
    p5: Any? = null,
    itemDecoration: RecyclerView.ItemDecoration? = null,
    manager: RecyclerView.LayoutManager? = null,
    isLoadMore: Boolean = true,
    enableLoadMore: Boolean = true
) {
    this.layoutManager = layoutManager ?: manager ?: LinearLayoutManager(context)
    nestedScrollingEnabled?.let { isNestedScrollingEnabled = it }
    itemDecoration?.let { addItemDecoration(it) }
    (adapter as? LoadMoreAble)?.isLoadMoreEnable = isLoadMore && enableLoadMore
    this.adapter = adapter
}
