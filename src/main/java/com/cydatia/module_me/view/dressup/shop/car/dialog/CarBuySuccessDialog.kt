/*
 * Bottom popup confirming that a car was exchanged: once the layout is inflated, it writes the
 * car's name into the title and makes the button dismiss the popup.
 */
package com.cydatia.module_me.view.dressup.shop.car.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Car

@SuppressLint("ViewConstructor")
class CarBuySuccessDialog(context: Context, private val car: Car?) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.module_me_car_buy_success_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // With a null car nothing is bound, so the title keeps its layout text and the button gets
        // no listener.
        car?.let {
            val tvName: TextView = findViewById(R.id.tvName)
            tvName.text = "你已兑换${it.carName}"

            val tvBuy: TextView = findViewById(R.id.tvBuy)
            tvBuy.setOnClickListener {
                dismiss()
            }
        }
    }
}
