/*
 * Opens the shared shop detail popup for a car, passing its name, image, validity days and coin
 * price, and forwarding onBuy unchanged.
 */
package com.cydatia.module_me.view.dressup.shop.car.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.view.dressup.shop.DressInfoDialog

@SuppressLint("ViewConstructor")
class CarInfoDialog(context: Context, item: Car, onBuy: () -> Unit) :
    DressInfoDialog(context, item.carName, item.carImg, item.validityTime, item.coin, onBuy)
