/*
 * Bottom sheet prefilled with the room's current title and notice, both empty when the room is
 * null. Update trims both, refuses an empty title, sends them through RoomSocket and closes at
 * once without waiting for the server.
 */
package com.yc.module_live.view.dialog

import android.content.Context
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.ext.toast
import com.yc.module_base.model.Room
import com.yc.module_live.R
import com.yc.module_live.databinding.ModuleRoomInfoDialogBinding
import com.yc.module_live.view.RoomSocket

/**
 * 房管修改房间标题和公告，结果由 4036/4037 通知到房间
 */
class RoomInfoDialog(context: Context, private val room: Room?) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.module_room_info_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = ModuleRoomInfoDialogBinding.bind(getChildAt(0))
        binding.etRoomTitle.setText(room?.roomTitle ?: "")
        binding.etNotice.setText(room?.roomNotice ?: "")
        binding.tvUpdate.setOnClickListener {
            val title = binding.etRoomTitle.text.toString().trim()
            // An empty notice is allowed and is sent as an empty string.
            if (title.isEmpty()) {
                toast("请输入房间标题")
                return@setOnClickListener
            }
            RoomSocket.updateRoomProfile(title, binding.etNotice.text.toString().trim())
            dismiss()
        }
    }
}
