/*
 * An overlay that collects a room password and reports the result over LiveEventBus instead of
 * calling the room directly. Confirm posts the trimmed password as ROOM_PWD_INPUT. Close posts
 * ROOM_PWD_CLEAR and then ACTIVITY_FINISH, in that order. show() empties the field each time the
 * overlay is revealed.
 */
package com.yc.module_live.view.pwd

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.module_live.R

/**
 * 密码房的密码输入：确定后带密码重新进房，关闭则退出房间
 */
class RoomPasswordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.module_room_password_view, this, true)
        // Because the overlay is clickable, it consumes taps, so they do not reach the room views
        // underneath.
        isClickable = true
        findViewById<TextView>(R.id.tvPwdConfirm).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.etPwd).text.toString().trim()
            // A blank or whitespace-only entry such as "  " trims to empty. It only shows a toast,
            // and nothing is posted.
            if (pwd.isEmpty()) {
                toast("请输入房间密码")
                return@setOnClickListener
            }
            post(LiveBusEvent.LiveBusEventType.ROOM_PWD_INPUT, pwd)
        }
        findViewById<TextView>(R.id.tvPwdClose).setOnClickListener {
            post(LiveBusEvent.LiveBusEventType.ROOM_PWD_CLEAR, true)
            post(LiveBusEvent.LiveBusEventType.ACTIVITY_FINISH, true)
        }
    }

    fun show() {
        // Clearing the field first keeps a password typed on an earlier attempt from showing
        // again.
        findViewById<EditText>(R.id.etPwd).setText("")
        toVisible()
    }

    /**
     * Every event goes out as a LiveBusEvent on the same channel, and subscribers tell them apart
     * by type.
     */
    private fun post(type: LiveBusEvent.LiveBusEventType, any: Any) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }
}
