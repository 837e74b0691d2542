/*
 * Builds protobuf requests for room actions and sends each one as a numeric message type plus
 * serialized bytes over DiaochanSocket's shared instance. Each public function sends a single
 * message and returns whatever setMessage returns, without waiting for a reply. The number given
 * to send selects the server action, so it must match the request class it is paired with. Chat,
 * moderation, mic seats, room profile, PK and room settings all go through the same private send.
 */
package com.yc.module_live.view

import com.google.protobuf.MessageLite
import com.yc.module_base.model.User
import com.yc.module_base.pb.AtUser
import com.yc.module_base.pb.ApplyMicUpReq
import com.yc.module_base.pb.ChangeRoomBackgroundReq
import com.yc.module_base.pb.ChangeRoomLayoutReq
import com.yc.module_base.pb.ChangeRoomPwdReq
import com.yc.module_base.pb.MicDownReq
import com.yc.module_base.pb.MicLockReq
import com.yc.module_base.pb.MicUnLockReq
import com.yc.module_base.pb.MicUpReq
import com.yc.module_base.pb.OptMicUpApplyReq
import com.yc.module_base.pb.ProfileContentType
import com.yc.module_base.pb.SayTextReq
import com.yc.module_base.pb.SendMicStickerReq
import com.yc.module_base.pb.ShotPlatBarrageReq
import com.yc.module_base.pb.StartRoomPkReq
import com.yc.module_base.pb.UpdateRoomProfileReq
import com.yc.module_base.pb.RoomUserKickReq
import com.yc.module_base.pb.ChatBanReq
import com.yc.module_base.pb.InviteMicReq
import com.yc.module_base.pb.RemoveRoomMemberReq
import com.yc.module_base.pb.RoomRole
import com.yc.module_base.pb.SetRoomMemberReq
import com.yc.module_base.websocket.DiaochanSocket

/**
 * 房间内的公聊、麦位操作请求。请求的类型就是服务器应答的 msgId（4014 发言应答 ...）
 */
object RoomSocket {

    /** 公屏发言，atUser 为 @ 的用户 */
    fun sayText(text: String, atUser: User?) = send(4014, SayTextReq.newBuilder().setText(text).apply {
        // Only one @ user is attached; a missing userId becomes 0 and a missing nickname an empty
        // name.
        atUser?.let { addAtUser(AtUser.newBuilder().setUserId(it.userId ?: 0L).setName(it.nickName ?: "")) }
    }.build())

    /** 付费弹幕 */
    fun shotBarrage(text: String) = send(4021, ShotPlatBarrageReq.newBuilder().setText(text).build())

    /** 房管把用户踢出房间 */
    fun kickUser(userId: Long) = send(4009, RoomUserKickReq.newBuilder().setUserId(userId).build())

    /** 房管禁言或解除禁言 */
    fun chatBan(target: Long, ban: Boolean) = send(4023, ChatBanReq.newBuilder().setTarget(target).setBan(ban).build())

    /** 房主设为或取消管理员（4039/4041 通知房间） */
    fun setManager(userId: Long, manager: Boolean) = if (manager) {
        // Both directions target the Admin role: 4038 grants it and 4040 removes it.
        send(4038, SetRoomMemberReq.newBuilder().setUserId(userId).setRole(RoomRole.Admin).build())
    } else send(4040, RemoveRoomMemberReq.newBuilder().setUserId(userId).setRole(RoomRole.Admin).build())

    /** 房管邀请用户上麦 */
    fun inviteMic(invitee: Long) = send(4052, InviteMicReq.newBuilder().setInvitee(invitee).build())

    /** 上麦到 micOrder（-1：任意空麦） */
    fun micUp(micOrder: Int) = send(4050, MicUpReq.newBuilder().setMicOrder(micOrder).build())

    /**
     * Sends the empty default request body.
     */
    fun micDown() = send(4054, MicDownReq.getDefaultInstance())

    /** 申请上麦，等管理同意 */
    fun applyMicUp() = send(4046, ApplyMicUpReq.getDefaultInstance())

    /** 同意或拒绝 target 的上麦申请 */
    fun optMicUpApply(target: Long, accept: Boolean) =
        send(4048, OptMicUpApplyReq.newBuilder().setTarget(target).setAccept(accept).build())

    /**
     * Locks the seat at micOrder with type 4060.
     */
    fun lockMic(micOrder: Int) = send(4060, MicLockReq.newBuilder().setMicOrder(micOrder).build())

    /**
     * Counterpart of lockMic with type 4062; MicManagerDialog picks between the two by the seat's
     * lock state.
     */
    fun unLockMic(micOrder: Int) = send(4062, MicUnLockReq.newBuilder().setMicOrder(micOrder).build())

    /** 房管修改房间标题和公告 */
    fun updateRoomProfile(title: String, notice: String) = send(4036, UpdateRoomProfileReq.newBuilder()
        .addPcType(ProfileContentType.Title).addPcType(ProfileContentType.Notice).setTitle(title).setNotice(notice).build())

    /** 房管修改房间标题、公告和话题 */
    fun updateRoomProfile(title: String, notice: String, themeId: Int) = send(4036, UpdateRoomProfileReq.newBuilder()
        .addPcType(ProfileContentType.Title).addPcType(ProfileContentType.Notice).addPcType(ProfileContentType.Theme)
        .setTitle(title).setNotice(notice).setThemeId(themeId).build())

    /** 麦上表情 */
    fun sendMicSticker(sId: Int) = send(4069, SendMicStickerReq.newBuilder().setSId(sId).build())

    /** 开始房间 PK，持续 seconds 秒 */
    fun startPk(seconds: Int) = send(4064, StartRoomPkReq.newBuilder().setSeconds(seconds).build())

    /** 房管修改房间背景 */
    fun changeRoomBackground(id: Int) = send(4034, ChangeRoomBackgroundReq.newBuilder().setId(id).build())

    /** 房管修改麦位布局，mode 为 RoomVoiceViewType 的值 */
    fun changeRoomLayout(mode: Int) = send(4032, ChangeRoomLayoutReq.newBuilder().setModeValue(mode).build())

    /** 设置房间密码，空串为取消 */
    fun changeRoomPwd(pwd: String) = send(4044, ChangeRoomPwdReq.newBuilder().setPwd(pwd).build())

    /**
     * Every request goes through here. The Int type is narrowed with toShort, which keeps values
     * up to 32767 unchanged, so codes such as 4014 arrive as they are. The message is serialized
     * with toByteArray before it is handed to setMessage.
     */
    private fun send(type: Int, body: MessageLite) = DiaochanSocket.INSTANCE.setMessage(type.toShort(), body.toByteArray())
}
