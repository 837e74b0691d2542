package com.yc.baselibrary.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches [root]'s visible height to tell when the soft keyboard opens or closes and how tall
 * it is. With [isWatch] false nothing is reported.
 */
class SoftKeyboardHelper(private val root: View, private val isWatch: Boolean) {

    interface SoftKeyboardListener {
        fun onSoftKeyboard(isOpen: Boolean, keyboardHeight: Int)
    }

    private var listener: SoftKeyboardListener? = null
    private var open = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        root.getWindowVisibleDisplayFrame(r)
        val height = root.rootView.height - r.bottom
        val nowOpen = height > root.rootView.height / 5
        if (nowOpen != open) {
            open = nowOpen
            listener?.onSoftKeyboard(open, if (open) height else 0)
        }
    }

    fun setSoftKeyboardStateListener(listener: SoftKeyboardListener) {
        this.listener = listener
        if (isWatch) root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
