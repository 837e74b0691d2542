/*
 * Button text showing the coin balance exactly as passed to refreshCoinCount; reset blanks it.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 快捷送礼按钮，显示自己的金币余额
 */
class QuickSendGift @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun refreshCoinCount(coin: String) {
        text = coin
    }

    fun reset() {
        text = ""
    }
}
