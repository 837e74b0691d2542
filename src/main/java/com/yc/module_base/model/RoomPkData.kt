/*
 * Copies the remaining time, both heat totals and the uuid from a PK start notification. The
 * fields keep their defaults until that call.
 */
package com.yc.module_base.model

import com.yc.module_base.pb.NotifyStartRoomPk

/** 房间 PK 数据 */
class RoomPkData {
    var leftTime: Int = 0
    var redHeat: Long = 0L
    var blueHeat: Long = 0L
    var uuid: String? = null

    fun bufferToModel(body: NotifyStartRoomPk) {
        leftTime = body.leftTime
        redHeat = body.redHeat
        blueHeat = body.blueHeat
        uuid = body.uuid
    }
}
