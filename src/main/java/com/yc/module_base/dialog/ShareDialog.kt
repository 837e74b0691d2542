/*
 * Bottom sheet that shares a room in one of two ways: the system share chooser or the clipboard.
 * Each button dismisses the sheet first and then builds its text with shareText, so both paths use
 * identical wording.
 */
package com.yc.module_base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.module_base.R
import com.yc.module_base.model.Room

/**
 * 分享房间：系统分享或复制房间号
 */
@SuppressLint("ViewConstructor")
class ShareDialog(context: Context, private val room: Room) : BottomPopupView(context) {

    /**
     * The title falls back from roomTitle to roomName and then to an empty string. roomId goes
     * into the template as it is, so a null id prints as the text null.
     */
    private fun shareText() = "快来房间「${room.roomTitle ?: room.roomName ?: ""}」一起聊天，房间ID：${room.roomId}"

    override fun getImplLayoutId(): Int = R.layout.module_base_share_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvShareSystem).setOnClickListener {
            dismiss()
            // The new-task flag lets the chooser start even when this context is not an activity.
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText())
            }, "分享房间").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
        findViewById<TextView>(R.id.tvShareCopy).setOnClickListener {
            dismiss()
            // The toast appears only when copyStr reports success.
            if (ComponentUtil.copyStr(context, shareText())) toast("已复制")
        }
    }
}
