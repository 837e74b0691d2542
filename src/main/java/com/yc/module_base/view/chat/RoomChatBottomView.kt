/*
 * Input bar that inflates its own layout and forwards taps to one OnClickIconListener: the send
 * button passes the trimmed text and the picture button asks for an image.
 */
package com.yc.module_base.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.module_base.R

/**
 * 房间私信的输入栏：文字输入、发送、发图片
 */
open class RoomChatBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnClickIconListener {
        fun sendTextMessage(text: String)
        fun sendImage()
    }

    private var listener: OnClickIconListener? = null
    /**
     * Protected so subclasses such as ChatBottomView can change its cursor and focus.
     */
    protected val input: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.module_base_room_chat_bottom, this, true)
        input = findViewById(R.id.etChatInput)
        findViewById<android.view.View>(R.id.tvChatSend).setOnClickListener {
            // The trimmed text goes to the listener even when empty, so the listener decides what
            // to ignore; the field is cleared only when something was left, so an input of only
            // spaces is passed as "" and stays in the field.
            val text = input.text.toString().trim()
            listener?.sendTextMessage(text)
            if (text.isNotEmpty()) input.setText("")
        }
        findViewById<android.view.View>(R.id.ivChatPicture).setOnClickListener { listener?.sendImage() }
    }

    /**
     * Replaces any earlier listener; until one is set, taps do nothing.
     */
    fun setOnClickIconListener(listener: OnClickIconListener) {
        this.listener = listener
    }

    /** 收起键盘 */
    fun onHideImm() {
        ComponentUtil.closeKeyboard(input)
    }
}
