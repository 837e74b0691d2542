/*
 * Bottom sheet for one mic seat. Anyone can try to take the seat. Managers, judged by the room's
 * role, also get a lock or unlock button whose label follows isLock. Each action sends through
 * RoomSocket, then calls onAction and dismisses.
 */
package com.yc.module_live.view.dialog

import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.xueyu.kotlinextlibrary.toGone
import com.yc.baselibrary.ext.toast
import com.yc.module_base.model.Room
import com.yc.module_base.model.isManager
import com.yc.module_live.R
import com.yc.module_live.view.RoomSocket

/**
 * 空麦位的操作：上这个麦；房管还可以锁麦、解锁
 */
class MicManagerDialog(
    context: Context,
    private val room: Room?,
    private val micOrder: Int,
    private val isLock: Boolean,
    private val onAction: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.module_room_mic_manager_dialog

    override fun onCreate() {
        super.onCreate()
        val manager = isManager(room?.roomRole)
        findViewById<TextView>(R.id.tvMicUp).setOnClickListener {
            // On a locked seat, a non-manager only gets a toast, while a manager goes up anyway.
            // onAction runs in both cases.
            if (isLock && !manager) toast("该麦位已锁定") else RoomSocket.micUp(micOrder)
            onAction()
            dismiss()
        }
        findViewById<TextView>(R.id.tvMicLock).run {
            // The button is hidden for non-managers, but its label and listener are still set.
            if (!manager) toGone()
            text = if (isLock) "解锁麦位" else "锁定麦位"
            setOnClickListener {
                if (isLock) RoomSocket.unLockMic(micOrder) else RoomSocket.lockMic(micOrder)
                onAction()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
