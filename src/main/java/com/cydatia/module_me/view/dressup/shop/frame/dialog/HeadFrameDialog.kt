/*
 * Opens the shared shop detail popup for a head frame, using headGif as its image along with its
 * name, validity days and price, and forwarding onBuy.
 */
package com.cydatia.module_me.view.dressup.shop.frame.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.view.dressup.shop.DressInfoDialog

@SuppressLint("ViewConstructor")
class HeadFrameDialog(context: Context, item: HeadFrame, onBuy: () -> Unit) :
    DressInfoDialog(context, item.headName, item.headGif, item.validityTime, item.coin, onBuy)
