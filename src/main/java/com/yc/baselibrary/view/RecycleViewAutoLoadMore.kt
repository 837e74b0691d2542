package com.yc.baselibrary.view

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.R

/**
 * Pages a list that is not a MutableAdapter (chats): when the list is scrolled to its top (or its
 * bottom) and more may follow, the [IListLoadProcess] is asked for the next page. A "no more" hint
 * can be shown over the list's edge unless hidden.
 */
class RecycleViewAutoLoadMore private constructor(
    private val recyclerView: RecyclerView,
    private val atTop: Boolean,
    private val showNoMore: Boolean
) {
    private var process: IListLoadProcess? = null
    private var loading = false
    private var noMoreView: TextView? = null

    var isHasMore = true

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val atEdge = if (atTop) dy < 0 && !rv.canScrollVertically(-1) else dy > 0 && !rv.canScrollVertically(1)
                if (atEdge) load()
            }
        })
    }

    fun setListLoadProcess(process: IListLoadProcess) {
        this.process = process
    }

    private fun load() {
        val p = process ?: return
        if (loading || !isHasMore) return
        p.loadData(true, LoadListStatus({ loading = true }) { loadFinish(true, it) })
    }

    /** A page request ended; hasMore tells whether another page may follow. */
    fun loadFinish(success: Boolean, hasMore: Boolean) {
        loading = false
        if (success) updateNoMoreUpdate(hasMore)
    }

    /** Sets whether more pages may follow and shows the "no more" hint when they don't. */
    fun updateNoMoreUpdate(hasMore: Boolean) {
        isHasMore = hasMore
        if (!showNoMore) return
        val parent = recyclerView.parent as? FrameLayout ?: return
        val hint = noMoreView ?: TextView(recyclerView.context).apply {
            setText(R.string.base_load_more_end)
            setTextColor(resources.getColor(R.color.base_load_more_text))
            parent.addView(this, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL or if (atTop) Gravity.TOP else Gravity.BOTTOM))
            noMoreView = this
        }
        hint.visibility = if (hasMore) android.view.View.GONE else android.view.View.VISIBLE
    }

    class Builder(private val recyclerView: RecyclerView, private val atTop: Boolean) {
        private var showNoMore = true

        fun hideNoMore() = apply { showNoMore = false }

        fun builder() = RecycleViewAutoLoadMore(recyclerView, atTop, showNoMore)
    }
}
