// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served: a FrameLayout
// around one scrolling child that starts a refresh when pulled down from the top.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: OnRefreshListener? = null
    private var downY = 0f
    private val pullDistance = ViewConfiguration.get(context).scaledTouchSlop * 6

    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /** Starts a refresh as if pulled. */
    fun autoRefresh(): Boolean {
        if (isRefreshing) return false
        isRefreshing = true
        listener?.onRefresh(this)
        return true
    }

    fun finishRefresh() = finishRefresh(true)

    /**
     * success is ignored and nothing is drawn; SmartRefreshLayout's header first shows a finished
     * or failed state.
     */
    fun finishRefresh(success: Boolean) {
        isRefreshing = false
    }

    private fun canChildScrollUp() = getChildAt(0)?.canScrollVertically(-1) ?: false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > pullDistance && !canChildScrollUp()) return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && event.y - downY > pullDistance) autoRefresh()
        return true
    }
}
