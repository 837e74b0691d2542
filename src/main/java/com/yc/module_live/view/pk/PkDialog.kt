/*
 * Bottom sheet with one button per PKTimeType; a tap starts the PK through RoomSocket and closes
 * the sheet.
 */
package com.yc.module_live.view.pk

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.module_live.R
import com.yc.module_live.model.PKTimeType
import com.yc.module_live.view.RoomSocket

/**
 * 房管发起房间 PK：选时长后开始
 */
class PkDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.module_room_pk_dialog

    override fun onCreate() {
        super.onCreate()
        val llTimes = findViewById<LinearLayout>(R.id.llTimes)
        PKTimeType.values().forEach { time ->
            llTimes.addView(TextView(context).apply {
                text = "${time.timeType}分钟"
                setPadding(24, 24, 24, 24)
                setOnClickListener {
                    // timeType is shown as minutes and sent as seconds: a value of 5 sends 300.
                    RoomSocket.startPk(time.timeType * 60)
                    dismiss()
                }
            })
        }
    }
}
