/*
 * Copies a user id and a heat value from a heat-change notification into mutable fields.
 */
package com.yc.module_base.model

import com.yc.module_base.pb.NotifyMicHeatChange

/** 麦上魅力值变动 */
class MicHeat {
    var userId: Long = 0L
    var heat: Long = 0L

    fun bufferToModel(body: NotifyMicHeatChange) {
        userId = body.uid
        heat = body.heat
    }
}
