/*
 * Builds a confirm/cancel dialog in code and offers showDialogSample entry points for it.
 * SampleBuilder collects optional button texts, a confirm color and two callbacks. SampleDialog
 * lays out the message above a right-aligned row holding cancel and then confirm. The builder form
 * of showDialogSample routes the tapped button's id to onConfirm or onCancel, while the listener
 * form passes the button itself to a View.OnClickListener.
 */
package com.dratenia.hlj_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.yc.baselibrary.R

/** Texts and actions of a confirm/cancel dialog. */
class SampleBuilder {
    internal var confirmText: String? = null
    internal var cancelText: String? = null
    /**
     * 0 means no color was set, so the confirm button keeps its default text color.
     */
    internal var confirmColor = 0
    internal var onConfirm: (() -> Unit)? = null
    internal var onCancel: (() -> Unit)? = null

    fun confirmText(s: String) {
        confirmText = s
    }

    fun cancelText(s: String) {
        cancelText = s
    }

    fun confirmColor(@ColorRes color: Int) {
        confirmColor = color
    }

    fun confirm(block: () -> Unit) {
        onConfirm = block
    }

    fun cancel(block: () -> Unit) {
        onCancel = block
    }
}

/**
 * A message with a confirm button (id btnConfirm) and a cancel button (id btnCancel); a tap on
 * either closes it and then calls [onClick] with the button.
 */
class SampleDialog(context: Context, msg: String, b: SampleBuilder, onClick: (View) -> Unit) : Dialog(context) {
    init {
        // 16dp in pixels, used on the left, top and right, with half of it at the bottom. For
        // example, at density 3.0 that is 48 px and 24 px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        fun button(id: Int, text: String?, def: Int) = Button(context).apply {
            this.id = id
            // A null text falls back to the string resource def.
            this.text = text ?: context.getString(def)
            setOnClickListener {
                dismiss()
                onClick(it)
            }
        }
        // Confirm is built first so its color can be applied, but it is added after cancel, so it
        // sits rightmost in the row.
        val confirm = button(R.id.btnConfirm, b.confirmText, R.string.base_dialog_confirm)
        if (b.confirmColor != 0) confirm.setTextColor(ContextCompat.getColor(context, b.confirmColor))
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(button(R.id.btnCancel, b.cancelText, R.string.base_dialog_cancel))
            addView(confirm)
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
            addView(TextView(context).apply { text = msg; id = R.id.tvSampleMsg })
            addView(buttons)
        })
    }
}

/**
 * Shows the dialog at once and returns it, for every showDialogSample form.
 */
private fun show(context: Context, msg: String, b: SampleBuilder, onClick: (View) -> Unit) =
    SampleDialog(context, msg, b, onClick).apply { show() }

/** The listener gets the tapped button (btnConfirm / btnCancel). */
fun showDialogSample(context: Context, msg: String, listener: View.OnClickListener?) =
    show(context, msg, SampleBuilder()) { listener?.onClick(it) }

/**
 * A tap on any button other than btnConfirm runs onCancel. A callback that was never set does
 * nothing, but the dialog still closes.
 */
fun showDialogSample(context: Context, msg: String, block: SampleBuilder.() -> Unit) =
    SampleBuilder().apply(block).let { b ->
        show(context, msg, b) { if (it.id == R.id.btnConfirm) b.onConfirm?.invoke() else b.onCancel?.invoke() }
    }

/**
 * Uses requireContext, so the fragment must be attached to a context.
 */
fun showDialogSample(fragment: Fragment, msg: String, block: SampleBuilder.() -> Unit) =
    showDialogSample(fragment.requireContext(), msg, block)
