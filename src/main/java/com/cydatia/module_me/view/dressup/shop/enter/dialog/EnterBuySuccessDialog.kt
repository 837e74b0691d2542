/*
 * Bottom popup confirming a completed Enter purchase: it inflates the success layout, writes the
 * item's speciallyName into tvName, and closes itself when tvBuy is tapped.
 */
package com.cydatia.module_me.view.dressup.shop.enter.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Enter

@SuppressLint("ViewConstructor")
class EnterBuySuccessDialog(context: Context, private val enter: Enter?) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.module_me_car_buy_success_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // A null enter leaves tvName with its layout text and tvBuy with no click listener.
        if (enter == null) return


        findViewById<TextView>(R.id.tvName).text = "你已兑换${enter.speciallyName}"

        findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            dismiss()
        }
    }
}
