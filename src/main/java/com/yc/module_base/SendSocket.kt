package com.yc.module_base

import com.google.protobuf.MessageLite
import com.yc.module_base.model.Gift
import com.yc.module_base.pb.ChangeAppStatusReq
import com.yc.module_base.pb.EndVideoShowReq
import com.yc.module_base.pb.EnterRoomReq
import com.yc.module_base.pb.JumpRoomReq
import com.yc.module_base.pb.LeaveRoomReq
import com.yc.module_base.pb.LoadUserListReq
import com.yc.module_base.pb.MicUpReq
import com.yc.module_base.pb.SendBackpackGift
import com.yc.module_base.pb.SendGiftReq
import com.yc.module_base.pb.StartVideoShowReq
import com.yc.module_base.websocket.DiaochanSocket

/**
 * Room requests on the socket. A request's type is the msgId of the server's reply to it (4001 EnterRoomReply, ...).
 */
object SendSocket {

    /** isFloat: back from the floating window, the user is still in the room (no enter notice for the others) */
    fun enterRoom(roomId: Long, pwd: String?, isFloat: Boolean) =
        send(4001, EnterRoomReq.newBuilder().setRoomId(roomId).setPwd(pwd ?: "").setReConnected(isFloat).build())

    fun leaveRoom() = send(4003, LeaveRoomReq.getDefaultInstance())

    /** answered like enterRoom (4001), after leaving frontRoomId */
    fun jumpRoom(roomId: Long, frontRoomId: Long) =
        send(4007, JumpRoomReq.newBuilder().setRoomId(roomId).setFrontRoomId(frontRoomId).build())

    /** the room's users after the given one (0: from the start) */
    fun loadUserList(userId: Long, priority: Long) =
        send(4005, LoadUserListReq.newBuilder().setUserid(userId).setPriority(priority).build())

    /** takes a free mic, at the invitation of operatorId */
    fun applyMicUp(operatorId: Long) = send(4050, MicUpReq.newBuilder().setOperatorId(operatorId).setMicOrder(-1).build())

    fun startVideoShow() = send(4077, StartVideoShowReq.getDefaultInstance())

    fun endVideoShow() = send(4081, EndVideoShowReq.getDefaultInstance())

    fun isBackground(background: Boolean) = send(4030, ChangeAppStatusReq.newBuilder().setIsBackend(background).build())

    /** gift.count of the gift to gift.toUserId (0: the room's host); a knapsack gift costs no coins */
    fun sendGift(gift: Gift) = if (gift.isPackage) {
        send(4011, SendBackpackGift.newBuilder().setToId(gift.toUserId).setGiftId(gift.giftId).setNumber(gift.count).build())
    } else {
        send(4012, SendGiftReq.newBuilder().setToId(gift.toUserId).setGiftId(gift.giftId).setNumber(gift.count)
            .setGiftTypeValue(gift.giftType).build())
    }

    private fun send(type: Int, body: MessageLite) = DiaochanSocket.INSTANCE.setMessage(type.toShort(), body.toByteArray())
}
