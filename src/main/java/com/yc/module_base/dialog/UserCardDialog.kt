/*
 * Bottom sheet showing a user's avatar, name, id and follow state, plus actions that are shown or
 * hidden depending on who is viewing. onCreate decides visibility from three facts: whether the
 * card is about the viewer, whether a room was passed, and the viewer's room role. Every button
 * wired through action dismisses the sheet and then forwards to OnUserCardListener, so the
 * listener must be set before any tap. Follow state is kept in followed: it is loaded
 * asynchronously, flipped by the follow button, and mirrored in that button's label.
 */
package com.yc.module_base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toGone
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.net.exception.check
import com.yc.module_base.CommonRepository
import com.yc.module_base.R
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.PostIsFollowBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomUserRole
import com.yc.module_base.model.User
import com.yc.module_base.model.isManager

/**
 * 用户卡片：头像、昵称、ID、关注；在房间里还能 @他、送礼、私信，房管可以禁言、踢出、抱上麦。
 * 房间里的操作交给 [OnUserCardListener]
 */
@SuppressLint("ViewConstructor")
class UserCardDialog(
    context: Context,
    private val user: User,
    private val fromType: Int,
    private val room: Room? = null,
    private val onAvatarClick: () -> Unit
) : BottomPopupView(context), MainScopeDelegate {

    interface OnUserCardListener {
        fun onAtUser(user: User)
        fun onSendGift(user: User)
        fun onPrivateChat(user: User)
        fun onSilenceUser(user: User, silence: Boolean)
        fun onKickUser(user: User)
        fun onInviteMic(user: User)
        /**
         * This method has an empty default body, so implementers may leave it out.
         */
        fun onSetManager(user: User, manager: Boolean) {}
    }

    private var listener: OnUserCardListener? = null
    private val repository by lazy { CommonRepository() }
    /**
     * Stays false until the isFollow request succeeds; it decides whether the next tap follows or
     * unfollows.
     */
    private var followed = false

    fun setOnUserCardListener(listener: OnUserCardListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.module_base_user_card_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivCardAvatar).run {
            loadImage(user.picture, drawable(R.drawable.icon_app_def), isCircle = true)
            setOnClickListener {
                dismiss()
                onAvatarClick()
            }
        }
        findViewById<TextView>(R.id.tvCardName).text = user.nickName ?: ""
        // A prettyId above zero replaces userId in the label; a prettyId of 0 or null shows userId
        // instead.
        findViewById<TextView>(R.id.tvCardId).text = "ID：${user.prettyId?.takeIf { it > 0 } ?: user.userId}"
        // A null userId becomes 0, which counts as the viewer only when getUserId also returns 0.
        val uid = user.userId ?: 0L
        val self = uid == getUserId()
        val tvFollow = findViewById<TextView>(R.id.tvCardFollow)
        if (self) tvFollow.toGone() else {
            // Only a successful response updates followed and the label; otherwise the button
            // keeps its layout text and followed stays false.
            requestMix({ repository.isFollow(PostIsFollowBody(uid)).check() }) { success { setFollowed(it) } }
            tvFollow.setOnClickListener {
                // Sends code 2 when already following and 1 otherwise. On success the local flag
                // is flipped rather than read again from the server.
                requestMix({ repository.followOrUnFollow(PostFollowBody(uid, if (followed) 2 else 1)) }) { success { setFollowed(!followed) } }
            }
        }
        // The at, gift and manager actions need both a room and a target other than the viewer;
        // private chat only needs a target other than the viewer.
        val inRoom = room != null && !self
        action(R.id.tvCardAt, inRoom) { listener?.onAtUser(user) }
        action(R.id.tvCardGift, inRoom) { listener?.onSendGift(user) }
        action(R.id.tvCardChat, !self) { listener?.onPrivateChat(user) }
        // Manager actions also need the viewer's room role to be temp admin or above, as isManager
        // defines it.
        val manager = inRoom && isManager(room?.roomRole)
        action(R.id.tvCardMic, manager) { listener?.onInviteMic(user) }
        action(R.id.tvCardKick, manager) { listener?.onKickUser(user) }
        // Passes the opposite of the current silence state, so a user whose silence is null is
        // treated as not silenced and gets true.
        action(R.id.tvCardSilence, manager) { listener?.onSilenceUser(user, user.silence != true) }
        // 房主可以设为或取消管理员
        val isAdmin = isManager(user.roomRole)
        findViewById<TextView>(R.id.tvCardManager).text = if (isAdmin) "取消管理" else "设为管理"
        // Shown only when the viewer's room role equals Owner, which is 5; an admin viewer does
        // not see it.
        action(R.id.tvCardManager, inRoom && room?.roomRole == RoomUserRole.Owner.role) { listener?.onSetManager(user, !isAdmin) }
        // Sets the silence label at start, turning a null silence into false.
        setUserSilence(user.silence == true)
    }

    /**
     * When show is false the view is hidden and no listener is attached; otherwise each tap
     * dismisses first and then runs block.
     */
    private fun action(id: Int, show: Boolean, block: () -> Unit) {
        val tv = findViewById<TextView>(id)
        if (!show) tv.toGone() else tv.setOnClickListener {
            dismiss()
            block()
        }
    }

    private fun setFollowed(follow: Boolean) {
        followed = follow
        // If the view lookup returns null, only the followed flag changes.
        findViewById<TextView>(R.id.tvCardFollow)?.text = if (follow) "已关注" else "关注"
    }

    /** 禁言状态变了（4024），更新按钮 */
    fun setUserSilence(silence: Boolean) {
        // Writes into the shared user object, so the next silence tap sends the opposite value.
        user.silence = silence
        findViewById<TextView>(R.id.tvCardSilence)?.text = if (silence) "解除禁言" else "禁言"
    }
}
