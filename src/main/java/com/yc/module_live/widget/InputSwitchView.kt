/*
 * A text toggle between paid barrage and public chat: clicking flips isChecked, whose setter
 * updates the label and the selected state.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 输入框左边的开关：打开时发送的是付费弹幕，关闭时是公屏聊天
 */
class InputSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var isChecked = false
        set(value) {
            field = value
            text = if (value) "弹幕" else "聊天"
            isSelected = value
        }

    init {
        // The property initializer skips the setter, so this assignment sets the initial label.
        isChecked = false
        setOnClickListener { isChecked = !isChecked }
    }
}
