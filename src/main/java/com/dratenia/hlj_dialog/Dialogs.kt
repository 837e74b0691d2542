package com.dratenia.hlj_dialog

import android.content.Context
import android.view.Gravity
import com.dratenia.hlj_dialog.model.CustomerDialogBuilder
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView

/** Settings of a bottom popup. */
class PopupBuilder {
    internal var behind = true
    internal var onDismiss: (() -> Unit)? = null

    /** Whether what is behind the popup is darkened. */
    fun showBehind(b: Boolean) {
        behind = b
    }

    /** Runs after the popup closes. */
    fun dismiss(block: () -> Unit) {
        onDismiss = block
    }
}

fun showDialogBottom(context: Context, dialog: BasePopupView, block: PopupBuilder.() -> Unit = {}): BasePopupView {
    val b = PopupBuilder().apply(block)
    return dialog.show(Gravity.BOTTOM, b.behind, b.onDismiss)
}

fun <T> showDialogCustomer(
    context: Context,
    dialog: DialogCustomerInterface<T>,
    block: CustomerDialogBuilder<T>.() -> Unit = {}
): CustomerDialog<T> {
    val b = CustomerDialogBuilder<T>()
    dialog.build(b)
    b.block()
    return CustomerDialog(context, dialog, b).apply { show() }
}

/** A no-parameter block goes to the builder form above; this one takes a (dialog, action, viewData) lambda. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@kotlin.internal.LowPriorityInOverloadResolution
fun <T> showDialogCustomer(
    context: Context,
    dialog: DialogCustomerInterface<T>,
    listener: (CustomerDialog<T>, DialogKey.Action, ViewData<T>) -> Unit
): CustomerDialog<T> = showDialogCustomer(context, dialog, fun CustomerDialogBuilder<T>.() { listener(listener) })
