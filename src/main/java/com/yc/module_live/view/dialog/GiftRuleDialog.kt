/*
 * Fixed gift-rules dialog for CustomerDialog: it supplies the layout, and its OK button only
 * dismisses.
 */
package com.yc.module_live.view.dialog

import android.view.View
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.yc.module_live.R

/**
 * 礼物规则说明
 */
class GiftRuleDialog : DialogCustomerInterface<Any> {

    override fun getLayoutId(): Int = R.layout.module_room_gift_rule_dialog

    override fun bindView(dialog: CustomerDialog<Any>, view: View) {
        view.findViewById<View>(R.id.tvOk).setOnClickListener { dialog.dismiss() }
    }
}
