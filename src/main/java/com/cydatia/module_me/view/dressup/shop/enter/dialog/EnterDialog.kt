/*
 * Opens the shared shop detail popup for an entry effect, passing its name, image, validity days
 * and coin price, and forwarding onBuy unchanged.
 */
package com.cydatia.module_me.view.dressup.shop.enter.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.view.dressup.shop.DressInfoDialog

@SuppressLint("ViewConstructor")
class EnterDialog(context: Context, item: Enter, onBuy: () -> Unit) :
    DressInfoDialog(context, item.speciallyName, item.speciallyImg, item.validityTime, item.coin, onBuy)
