/*
 * Sends a popup view to showDialogBottom and custom dialog content to showDialogCustomer at bottom
 * gravity; any other object throws.
 */
package com.yc.baselibrary.ext

import android.content.Context
import android.view.Gravity
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_dialog.PopupBuilder
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hlj_dialog.showDialogCustomer
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView

/** Shows a popup view or a custom dialog content at the bottom of the screen. */
fun showDialogBottom2(context: Context, dialog: Any, block: PopupBuilder.() -> Unit = {}) {
    when (dialog) {
        is BasePopupView -> showDialogBottom(context, dialog, block)
        is DialogCustomerInterface<*> -> {
            // The block runs on a fresh PopupBuilder only so that its dim and dismiss settings can
            // be read back, since the custom dialog takes no PopupBuilder.
            val b = PopupBuilder().apply(block)
            @Suppress("UNCHECKED_CAST")
            showDialogCustomer(context, dialog as DialogCustomerInterface<Any?>) {
                gravity(Gravity.BOTTOM)
                showBehind(b.behind)
            }.setOnDismissListener { b.onDismiss?.invoke() }
        }
        else -> throw IllegalArgumentException("not a dialog: $dialog")
    }
}
