/*
 * Screen for a room manager to set or clear the room password. It prefills the current value from
 * the view model, and on confirm sends the trimmed text through RoomSocket, then closes.
 */
package com.yc.module_live.view.pwd

import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_live.R
import com.yc.module_live.view.RoomSocket

/**
 * 房管设置或取消房间密码（留空为取消）
 */
@Route(path = "/module_live/room_manage_pwdActivity")
class RoomManagePwdActivity : BaseActivity<ManagePwdVm>() {

    override fun getLayoutId(): Int = R.layout.module_room_pwd_activity

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "设置房间密码"
        val etPwd = findViewById<EditText>(R.id.etPwd)
        etPwd.setText(viewModel.pwd ?: "")
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Because the text is trimmed, input of only spaces is sent as an empty password and
            // gets the 已取消 toast.
            val pwd = etPwd.text.toString().trim()
            RoomSocket.changeRoomPwd(pwd)
            toast(if (pwd.isEmpty()) "已取消房间密码" else "已设置房间密码")
            finish()
        }
    }
}
