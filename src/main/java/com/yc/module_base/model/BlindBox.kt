/*
 * Builds a blind-box model from either of two protobuf notifications. Both overloads go through
 * fill, and the barrage overload also copies roomId.
 */
package com.yc.module_base.model

import com.yc.module_base.pb.NotifySendBlindBox
import com.yc.module_base.pb.NotifySendBlindBoxBarrage
import com.yc.module_base.pb.UserTinyModel

/** 盲盒礼物 */
class BlindBox {
    var giftId: Long = 0L
    var giftType: Int? = null
    var boxType: Int? = null
    var roomId: Long? = null
    var user: User? = null
    var toUser: User? = null

    /**
     * giftId arrives as an Int, and fill widens it to a Long.
     */
    fun bufferToUser(body: NotifySendBlindBox) = fill(body.bt.number, body.giftId, body.giftType.number, body.user, body.toUser)

    fun bufferToUser(body: NotifySendBlindBoxBarrage) {
        fill(body.bt.number, body.giftId, body.giftType.number, body.user, body.toUser)
        roomId = body.roomId
    }

    private fun fill(bt: Int, gift: Int, type: Int, from: UserTinyModel, to: UserTinyModel) {
        boxType = bt
        giftId = gift.toLong()
        giftType = type
        // Creates new User objects on every call, so earlier values are replaced rather than
        // merged.
        user = User().apply { bufferToUser(from) }
        toUser = User().apply { bufferToUser(to) }
    }
}
