/*
 * A full-screen form of the room password prompt. Confirm checks the entry, posts the trimmed
 * password as ROOM_PWD_INPUT through the base activity's postLiveEvent, and closes the screen.
 */
package com.yc.module_live.view.pwd

import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_live.R

/**
 * 输入当前房间的密码，确定后带密码重新进入房间
 */
@Route(path = "/module_live/room_pwd_activity")
class RoomPwdActivity : BaseActivity<PwdVm>() {

    override fun getLayoutId(): Int = R.layout.module_room_pwd_activity

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "房间密码"
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.etPwd).text.toString().trim()
            // An entry that is empty after trimming stops here with a toast, and the screen stays
            // open.
            if (pwd.isEmpty()) {
                toast("请输入房间密码")
                return@setOnClickListener
            }
            postLiveEvent(LiveBusEvent.LiveBusEventType.ROOM_PWD_INPUT, pwd)
            // The screen closes only after a non-empty password has been posted, because the blank
            // case returned above.
            finish()
        }
    }
}
