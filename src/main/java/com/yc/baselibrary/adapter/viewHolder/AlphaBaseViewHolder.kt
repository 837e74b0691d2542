package com.yc.baselibrary.adapter.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.networklibrary.remote.RetrofitManager

/**
 * A row that dims while it is pressed. Rows that call the API themselves get their services from
 * [lazyRetrofit] and run requests through [lifecycle] (or their own MainScopeDelegate).
 */
@SuppressLint("ClickableViewAccessibility")
open class AlphaBaseViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    /** Runs this row's requests; callbacks come on the main thread. */
    val lifecycle: MainScopeDelegate by lazy { object : MainScopeDelegate {} }

    /** The row's context. */
    val mContext: Context get() = itemView.context

    init {
        itemView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            event.actionMasked == MotionEvent.ACTION_DOWN && !v.isClickable && !v.isLongClickable
        }
    }

    /** An API service, made on first use; init then runs on it. */
    inline fun <reified S> lazyRetrofit(noinline init: S.() -> Unit = {}): Lazy<S> =
        lazy { RetrofitManager().create(S::class.java).apply(init) }

    private companion object {
        const val PRESSED_ALPHA = 0.7f
    }
}
