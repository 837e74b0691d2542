/*
 * A bottom popup where the user picks Alipay or WeChat Pay and confirms a recharge for one
 * product. onCreate builds the agreement notice, shows the price, draws the current choice, and
 * wires three taps. The two payment rows set payType and redraw through payTypeStatus. The confirm
 * button passes payType and the product to onRecharge and then dismisses. payType is the state
 * shared by these listeners; it starts as Alipay and can be set before showing to preselect.
 */
package com.cydatia.module_me.view.wallet.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.PayType
import com.cydatia.module_me.model.Product
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.drawable
import com.yc.baselibrary.view.webview.WebViewActivity

@SuppressLint("ViewConstructor")
class RechargeDialog(
    context: Context,
    private val product: Product?,
    private var onRecharge: (Int, Product) -> Unit
) : BottomPopupView(context) {

    var payType: Int = PayType.ALI_PAY.type
    override fun getImplLayoutId(): Int {
        return R.layout.module_me_recharge_dialog
    }

    override fun onCreate() {
        super.onCreate()


        setBottomText()
        // Without LinkMovementMethod, the TextView ignores taps on the ClickableSpan built in
        // setBottomText and the agreement link does nothing.
        findViewById<TextView>(R.id.tvNotice).movementMethod = LinkMovementMethod.getInstance();

        // With a null product, the price view keeps its layout default.
        product?.let {
            findViewById<TextView>(R.id.tvRechargePrice).text = it.amount.toString()
        }

        // Draws the starting choice so the default method looks selected before any tap.
        payTypeStatus()



        findViewById<RelativeLayout>(R.id.rlAliPay).setOnClickListener {
            payType = PayType.ALI_PAY.type
            payTypeStatus()
        }

        findViewById<RelativeLayout>(R.id.rlWeChat).setOnClickListener {
            payType = PayType.WECHAT_PAY.type
            payTypeStatus()
        }

        findViewById<TextView>(R.id.tvRecharge).setOnClickListener {
            // With a null product, onRecharge is skipped, but the dialog still closes.
            product?.let { onRecharge.invoke(payType, it) }
            dismiss()
        }


    }

    private fun payTypeStatus() {
        // A payType matching neither branch leaves both rows exactly as they are.
        when(payType) {
            PayType.ALI_PAY.type -> {
                findViewById<ImageView>(R.id.ivAliPaySelect)
                    .setImageResource(R.drawable.icon_recharge_select)
                findViewById<ImageView>(R.id.ivWeChatSelect)
                    .setImageResource(R.drawable.icon_recharge_un_select)
                findViewById<RelativeLayout>(R.id.rlAliPay)
                    .background = drawable(R.drawable.sp_r40_dbfffe)
                findViewById<RelativeLayout>(R.id.rlWeChat)
                    .background = drawable(R.drawable.sp_stroke_r40_e3f4f4)
            }

            PayType.WECHAT_PAY.type -> {
                findViewById<ImageView>(R.id.ivAliPaySelect)
                    .setImageResource(R.drawable.icon_recharge_un_select)
                findViewById<ImageView>(R.id.ivWeChatSelect)
                    .setImageResource(R.drawable.icon_recharge_select)
                findViewById<RelativeLayout>(R.id.rlAliPay)
                    .background = drawable(R.drawable.sp_stroke_r40_e3f4f4)
                findViewById<RelativeLayout>(R.id.rlWeChat)
                    .background = drawable(R.drawable.sp_r40_dbfffe)
            }
        }

    }

    private fun setBottomText() {
        val clickText = "《用户充值协议》"
        val text = "已阅读并同意${clickText}"
        // The span covers only the bracketed title: the prefix is 6 characters and clickText is 8,
        // so indexOf gives 6 and the span runs from 6 to 14, the end of the 14-character text.
        val spannableString = SpannableStringBuilder(text)

        val clickTextColor =  color(R.color.colorPrimary)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("h5_url", "http://h5.example/recharge")
                    putExtra("h5_title", "用户充值协议")
                })
            }

            // Replaces the default link look with the primary colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = clickTextColor
                ds.isUnderlineText = false
            }
        }, text.indexOf(clickText), text.indexOf(clickText) + clickText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvNotice).text = spannableString
    }

}
