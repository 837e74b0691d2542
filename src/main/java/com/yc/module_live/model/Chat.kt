/*
 * Mutable model of one public-screen line, filled by one of four converters: the user's own
 * SayTextRes, someone else's NotifySayText, a Barrage, or a Gift. Every path sets the sender
 * through setFrom, so chatFromUser, fromUserId and fromUserName always change together. The @
 * target comes from setAt for the socket bodies and is set directly for barrages and gifts, while
 * anchor is set only through setAnchorId.
 */
package com.yc.module_live.model

import com.yc.module_base.LiveSession
import com.yc.module_base.model.Gift
import com.yc.module_base.model.User
import com.yc.module_base.pb.NotifySayText
import com.yc.module_base.pb.SayTextRes
import com.yc.module_base.pb.UserTinyModel

/**
 * 公屏聊天：发送者、@的用户（toUserId 为 0 表示没有@人）、内容
 */
class Chat {
    var chatFromUser: User = User()
    var fromUserId: Long = 0L
    var fromUserName: String? = null
    var toUserId: Long = 0L
    var toUserName: String? = null
    var content: String? = null
    var chatImg: String? = null
    private var anchor: Long = 0L

    /** 房间的主播(房间)id，公屏里用来判断 @你 */
    val anchorId: Long get() = anchor

    fun setAnchorId(anchorId: Long) {
        anchor = anchorId
    }

    /**
     * A missing userId becomes 0.
     */
    private fun setFrom(user: User) {
        chatFromUser = user
        fromUserId = user.userId ?: 0L
        fromUserName = user.nickName
    }

    /**
     * Only the first @ user is kept. An empty list leaves toUserId and toUserName as they were,
     * which is 0 and null on a fresh object.
     */
    private fun setAt(atUsers: List<UserTinyModel>) {
        atUsers.firstOrNull()?.let {
            toUserId = it.userId
            toUserName = it.nickName
        }
    }

    /** 自己发出的聊天应答 */
    fun bufferToModel(body: SayTextRes) {
        // The sender is a copy of LiveSession.user, or a blank User when there is no session user.
        setFrom(LiveSession.user?.copy() ?: User())
        content = body.text
        setAt(body.atUserList)
    }

    /** 别人的聊天通知 */
    fun bufferToModel(body: NotifySayText) {
        setFrom(User().apply { bufferToUser(body.user) })
        chatImg = chatFromUser.chatImg
        content = body.text
        setAt(body.atUserList)
    }

    /**
     * Returns this for chaining. A null fromUser keeps the previous sender fields, and a null
     * toUser resets the target to 0 and null.
     */
    fun barrageToChat(barrage: Barrage): Chat {
        barrage.fromUser?.let { setFrom(it) }
        toUserId = barrage.toUser?.userId ?: 0L
        toUserName = barrage.toUser?.nickName
        content = barrage.text
        return this
    }

    fun giftToChat(gift: Gift): Chat {
        setFrom(User().apply {
            userId = gift.fromUserId
            nickName = gift.fromName
            picture = gift.headUrl
            chatImg = gift.fromChatImg
        })
        toUserId = gift.toUserId
        toUserName = gift.toName
        // Example: giftName rose and count 3 give the content 送出rosex3.
        content = "送出${gift.giftName}x${gift.count}"
        return this
    }
}
