/*
 * Builds a non-cancelable consent dialog. The layout's own text gets a ClickableSpan over each of
 * two agreement titles, and each span opens WebViewActivity with an Intent set up by that title's
 * extras block. The two buttons first dismiss the dialog, then call the disagree or agree callback
 * the caller passed in.
 */
package com.cydatia.module_main.view.dialog

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.cydatia.module_main.R
import com.cydatia.module_main.view.login.PrivacyIntentExtras
import com.cydatia.module_main.view.login.UserAgreementIntentExtras
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_dialog.model.CustomerDialogBuilder
import com.yc.baselibrary.view.webview.WebViewActivity

/**
 * 首次启动的隐私协议弹窗：只能点按钮关闭；协议名可点开对应 H5 页
 */
class UserPrivacyProtocolDialog(
    private val onDisagree: () -> Unit,
    private val onAgree: () -> Unit
) : DialogCustomerInterface<Any> {

    override fun getLayoutId(): Int = R.layout.module_main_dialog_user_privacy

    override fun build(builder: CustomerDialogBuilder<Any>) {
        builder.cancelable(false)
    }

    override fun bindView(dialog: CustomerDialog<Any>, view: View) {
        val content = view.findViewById<TextView>(R.id.tvContent)
        // Titles are found in the text the layout already holds. indexOf only finds the first
        // occurrence, and a title that isn't in the string (index -1) gets no link.
        val text = content.text.toString()
        val spanned = SpannableString(text)
        // Each extras value is passed to apply on the new Intent, so it runs as an Intent receiver
        // block on that Intent.
        listOf("《用户协议》" to UserAgreementIntentExtras, "《红桃用户隐私协议》" to PrivacyIntentExtras).forEach { (name, extras) ->
            val start = text.indexOf(name)
            if (start >= 0) {
                spanned.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        widget.context.startActivity(Intent(widget.context, WebViewActivity::class.java).apply(extras))
                    }
                }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        content.text = spanned
        // Without LinkMovementMethod the spans would still be drawn but would not receive taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<View>(R.id.tvDisagree).setOnClickListener {
            // Dismissing first means the dialog is closed whatever the callback does next.
            dialog.dismiss()
            onDisagree()
        }
        view.findViewById<View>(R.id.tvAgree).setOnClickListener {
            dialog.dismiss()
            onAgree()
        }
    }
}
