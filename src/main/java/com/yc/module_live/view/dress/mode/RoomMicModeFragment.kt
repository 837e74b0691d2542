/*
 * Builds one tappable label per RoomVoiceViewType value inside llTimes and sends the chosen
 * layout's type through RoomSocket on a tap. Each label's mic count comes from VoiceView.micCount,
 * except ShowMic, which gets its own label.
 */
package com.yc.module_live.view.dress.mode

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_live.R
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.view.dress.DressVm
import com.yc.module_live.widget.VoiceView

/**
 * 麦位排版：选中的布局发给房间（4032/4033）
 */
class RoomMicModeFragment : BaseFragment<DressVm>() {

    companion object {
        @JvmStatic
        fun newInstance(room: Room?) = RoomMicModeFragment().apply { arguments = bundleOf("room" to room) }
    }

    override fun getLayoutId(): Int = R.layout.module_room_pk_dialog

    override fun initView() {
        val llTimes = requireView().findViewById<LinearLayout>(R.id.llTimes)
        RoomVoiceViewType.values().forEach { mode ->
            llTimes.addView(TextView(requireContext()).apply {
                // Example: a mode that VoiceView.micCount maps to 8 is shown as "8麦"; ShowMic
                // never calls micCount.
                text = if (mode == RoomVoiceViewType.ShowMic) "表演麦" else "${VoiceView.micCount(mode.type)}麦"
                setPadding(24, 24, 24, 24)
                setOnClickListener { RoomSocket.changeRoomLayout(mode.type) }
            })
        }
    }
}
