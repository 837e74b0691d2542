/*
 * Bottom sheet that shows the given notice, or 暂无公告 when it is null or empty.
 */
package com.yc.module_live.view.dialog

import android.content.Context
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.module_live.R

/**
 * 房间公告
 */
class RoomNoticeDialog(context: Context, private val notice: String?) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.module_room_notice_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvNotice).text = if (notice.isNullOrEmpty()) "暂无公告" else notice
    }
}
