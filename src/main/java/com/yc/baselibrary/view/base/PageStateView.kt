package com.yc.baselibrary.view.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.R

/**
 * The loading / empty / error cover laid over a screen's registered view (getRegisterLoading).
 * Tapping the error or empty state calls [onReload] with the registered view.
 */
class PageStateView(context: Context, private val target: View, private val onReload: (View) -> Unit) :
    FrameLayout(context) {

    private val progress = ProgressBar(context)
    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }

    /** The state shown: one of the LoadState constants, or -1 for the content. */
    var state = -1
        private set

    init {
        isClickable = true
        setBackgroundColor(Color.WHITE)
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { if (state == LoadState.ERROR || state == LoadState.EMPTY) onReload(target) }
        visibility = GONE
        attach()
    }

    /** Lays itself over [target]: as its child when it can hold one on top, else in a frame put in its place. */
    private fun attach() {
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (target is ViewGroup && target !is LinearLayout && target !is RecyclerView && target !is AdapterView<*>) {
            target.addView(this, lp)
            return
        }
        val parent = target.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(target)
        val frame = FrameLayout(context)
        parent.removeViewAt(index)
        parent.addView(frame, index, target.layoutParams)
        frame.addView(target, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        frame.addView(this, lp)
    }

    fun show(state: Int, msg: String? = null) {
        this.state = state
        if (state == -1 || state == LoadState.SUCCESS) {
            this.state = -1
            visibility = GONE
            return
        }
        visibility = VISIBLE
        bringToFront()
        progress.visibility = if (state == LoadState.START) VISIBLE else GONE
        text.visibility = if (state == LoadState.START) GONE else VISIBLE
        text.text = when (state) {
            LoadState.EMPTY -> context.getString(R.string.base_page_empty)
            else -> (msg ?: context.getString(R.string.base_page_error)) + "\n" + context.getString(R.string.base_page_retry)
        }
    }
}

/** The blocking dialog shown while a request with loadingType 1 runs. */
internal class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
