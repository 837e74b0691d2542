/*
 * Dialog content bound to the teenager-mode layout: confirm closes the dialog and then runs
 * onConfirm, while cancel only closes it.
 */
package com.yc.module_base.dialog

import android.view.View
import android.widget.TextView
import com.yc.module_base.R
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogCustomerInterface

/**
 * 青少年模式说明；点开启后关闭并执行 [onConfirm]。
 */
class UserTeenagersDialog(private val onConfirm: () -> Unit) : DialogCustomerInterface<Any> {

    override fun getLayoutId(): Int = R.layout.module_base_dialog_teenagers

    override fun bindView(dialog: CustomerDialog<Any>, view: View) {
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
    }
}
