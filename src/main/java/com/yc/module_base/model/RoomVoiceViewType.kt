package com.yc.module_base.model

/** 房间麦位布局，与 pb RoomLayoutMode 的取值一致（Room.micNum 存放该值） */
enum class RoomVoiceViewType(val type: Int) {
    TenMic(0), EightMic(1), SixMic(2), OneMic(3), ShowMic(4)
}
