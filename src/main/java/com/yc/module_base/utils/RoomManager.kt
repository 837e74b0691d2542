/*
 * Opens the live room screen by route, handing over the room, an optional list of rooms to switch
 * between, and the floating-window flag.
 */
package com.yc.module_base.utils

import android.content.Context
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.Room

/** 进入房间 */
object RoomManager {

    /** 打开房间页：room_info 为房间，room_list 为可上下切换的房间（只取 Room），is_float 表示从浮窗进入 */
    fun start(context: Context, room: Room?, roomList: List<*>? = null, isFloat: Boolean = false) {
        context.navigationTo("/module_live/room_activity") {
            withParcelable("room_info", room)
            // Entries that are not Room are dropped and the rest copied into an ArrayList, which
            // is Serializable; a null list adds no room_list extra.
            roomList?.let { withSerializable("room_list", ArrayList(it.filterIsInstance<Room>())) }
            withBoolean("is_float", isFloat)
        }
    }
}
