/*
 * Opens the shared shop detail popup for a chat background, passing its name, image, validity days
 * and coin price, and forwarding onBuy unchanged.
 */
package com.cydatia.module_me.view.dressup.shop.chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.view.dressup.shop.DressInfoDialog

@SuppressLint("ViewConstructor")
class ChatBgDialog(context: Context, item: ChatBg, onBuy: () -> Unit) :
    DressInfoDialog(context, item.chatBoxName, item.chatBoxImg, item.validityTime, item.coin, onBuy)
