/*
 * Flattens four room moderation notifications into one model. Each bufferToModel copies the target
 * user's id and name, then sets enable and role by notification type. A kick leaves both null, and
 * a chat ban sets enable from ban. Setting a member sets role with enable true, and removing one
 * sets role with enable false, so enable tells a grant from a revoke.
 */
package com.yc.module_live.model

import com.yc.module_base.pb.NotifyChatBan
import com.yc.module_base.pb.NotifyRemoveRoomMember
import com.yc.module_base.pb.NotifyRoomUserKick
import com.yc.module_base.pb.NotifySetRoomMember
import com.yc.module_base.pb.UserTinyModel

/**
 * 房间用户禁言、踢出、房管变更
 */
class RoomUserSilence {
    var userId: Long? = null
    var userName: String? = null
    var enable: Boolean? = null
    var role: Int? = null

    private fun setUser(user: UserTinyModel) {
        userId = user.userId
        userName = user.nickName
    }

    fun bufferToModel(body: NotifyRoomUserKick) {
        setUser(body.user)
    }

    fun bufferToModel(body: NotifyChatBan) {
        setUser(body.user)
        enable = body.ban
    }

    fun bufferToModel(body: NotifySetRoomMember) {
        setUser(body.user)
        role = body.roleValue
        enable = true
    }

    fun bufferToModel(body: NotifyRemoveRoomMember) {
        setUser(body.user)
        role = body.roleValue
        enable = false
    }
}
