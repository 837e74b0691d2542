/*
 * Shows a bottom popup confirming that a head frame was redeemed, with the frame's name and a
 * button that closes the popup.
 */
package com.cydatia.module_me.view.dressup.shop.frame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.HeadFrame

/**
 * 购买装扮成功弹窗
 * */
@SuppressLint("ViewConstructor")
class HeadFrameBuySuccessDialog(context: Context, private val headFrame: HeadFrame?) :BottomPopupView(context){

    override fun getImplLayoutId(): Int {
        return R.layout.module_me_car_buy_success_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // Only a non-null frame sets the message and wires tvBuy to dismiss.
        headFrame?.run {
            findViewById<TextView>(R.id.tvName).text = "你已兑换" + headFrame.headName
            findViewById<TextView>(R.id.tvBuy).setOnClickListener {
                dismiss()
            }
        }
    }
}
