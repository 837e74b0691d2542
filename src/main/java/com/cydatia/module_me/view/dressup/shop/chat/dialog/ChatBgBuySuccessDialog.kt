/*
 * Bottom popup that confirms a chat background purchase using the car purchase success layout: it
 * shows the redemption message with the background's name and closes when tvBuy is tapped.
 */
package com.cydatia.module_me.view.dressup.shop.chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.ChatBg
import kotlinx.android.synthetic.main.module_me_car_buy_success_dialog.view.*

@SuppressLint("ViewConstructor")
class ChatBgBuySuccessDialog(
    context: Context,
    private val chatBg: ChatBg?,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.module_me_car_buy_success_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // With a null chatBg the text stays as laid out and tvBuy gets no listener.
        if (chatBg != null) {
            tvName.text = "你已兑换${chatBg.chatBoxName}"
            tvBuy.setOnClickListener { dismiss() }
        }
    }

}
