package com.dratenia.hlj_dialog

import android.view.View
import com.dratenia.hlj_dialog.model.CustomerDialogBuilder

/**
 * A custom dialog's content, shown by showDialogCustomer: [getLayoutId] is inflated and
 * [bindView] fills it. Through [dialog] it closes itself (dismiss) or reports a click to the
 * caller's listener (click(viewId, data)); T is the type of that data.
 */
interface DialogCustomerInterface<T> {

    fun getLayoutId(): Int

    fun bindView(dialog: CustomerDialog<T>, view: View)

    /** Settings the dialog applies to itself before the caller's block (width, gravity, ...). */
    fun build(builder: CustomerDialogBuilder<T>) {}
}

/** What a click reports: [action] is the clicked view's id, [data] what the dialog adds. */
class ViewData<T>(val action: Int, val data: T? = null)
