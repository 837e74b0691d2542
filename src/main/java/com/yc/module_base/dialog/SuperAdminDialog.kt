/*
 * Bottom sheet with a single kick action, which it hands back to the caller through
 * OnSuperAdminListener. The title shows the user's nickname and the room id, and each falls back
 * to an empty string. The tap first dismisses the sheet, so with no listener set it only closes
 * the sheet.
 */
package com.yc.module_base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.module_base.R
import com.yc.module_base.model.Room
import com.yc.module_base.model.User

/**
 * 超级管理（官方）对房间里用户的操作：踢出房间
 */
@SuppressLint("ViewConstructor")
class SuperAdminDialog(context: Context, private val user: User, private val room: Room?) : BottomPopupView(context) {

    interface OnSuperAdminListener {
        fun onSuperKick(user: User)
    }

    private var listener: OnSuperAdminListener? = null

    fun setOnSuperAdminListener(listener: OnSuperAdminListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.module_base_super_admin_dialog

    override fun onCreate() {
        super.onCreate()
        // room may be null, in which case the title still shows the nickname with an empty id.
        findViewById<TextView>(R.id.tvAdminTitle).text = "${user.nickName ?: ""}（房间 ${room?.roomId ?: ""}）"
        findViewById<TextView>(R.id.tvAdminKick).setOnClickListener {
            dismiss()
            listener?.onSuperKick(user)
        }
    }
}
