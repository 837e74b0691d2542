/*
 * Reuses the room private-message input bar for private chat and adds keyboard open and close
 * handlers that only change the inherited input's cursor and focus.
 */
package com.yc.module_base.view.chat

import android.content.Context
import android.util.AttributeSet

/**
 * 私聊页的输入栏：与房间私信的输入栏相同（文字输入、发送、发图片），键盘收起时输入框失去焦点
 */
class ChatBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RoomChatBottomView(context, attrs) {

    /**
     * Lets callers name the listener type through this class; it adds no methods.
     */
    interface OnClickIconListener : RoomChatBottomView.OnClickIconListener

    /** 键盘弹出 */
    fun softOpenStatus(keyboardHeight: Int) {
        input.isCursorVisible = true
    }

    /** 键盘收起 */
    fun softCloseStatus(keyboardHeight: Int) {
        input.isCursorVisible = false
        input.clearFocus()
    }

    /** 收起键盘，输入框失去焦点 */
    fun hideInput() {
        onHideImm()
        input.clearFocus()
    }
}
