/*
 * Builds a Dialog from a DialogCustomerInterface and its CustomerDialogBuilder. The content's
 * layout is inflated, the window is styled from the builder, and then bindView receives the dialog
 * and the inflated view. Show, dismiss and click events are all reported to builder.listener as a
 * (dialog, action, ViewData) call.
 */
package com.dratenia.hlj_dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import com.dratenia.hlj_dialog.model.CustomerDialogBuilder

/** The dialog showDialogCustomer opens around a [DialogCustomerInterface]. */
class CustomerDialog<T>(context: Context, content: DialogCustomerInterface<T>, private val builder: CustomerDialogBuilder<T>) :
    Dialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(content.getLayoutId(), null)
        setContentView(view)
        setCancelable(builder.cancelable)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(builder.gravity)
            // A width of 0 or less means WRAP_CONTENT; the height is always WRAP_CONTENT.
            setLayout(if (builder.width > 0) builder.width else WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Dimming is removed only when behind is false.
            if (!builder.behind) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // bindView runs after the window is set up, so the content can wire its views to click or
        // dismiss.
        content.bindView(this, view)
        // Show and dismiss report a ViewData with action 0 and no data.
        setOnShowListener { builder.listener?.invoke(this, DialogKey.Action.SHOW, ViewData(0)) }
        setOnDismissListener { builder.listener?.invoke(this, DialogKey.Action.DISMISS, ViewData(0)) }
    }

    /** Reports a click on the view [id] to the caller's listener. */
    fun click(id: Int, data: T? = null) {
        builder.listener?.invoke(this, DialogKey.Action.CLICK, ViewData(id, data))
    }
}
