package com.yc.baselibrary.adapter.viewHolder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A row that dims while it is pressed.
 */
@SuppressLint("ClickableViewAccessibility")
open class AlphaBaseViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    init {
        itemView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    private companion object {
        const val PRESSED_ALPHA = 0.7f
    }
}
