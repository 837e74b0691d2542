/*
 * Click listeners for the user profile screen. Each is built with the user or room shown and the
 * UserInfoActivity it acts from. They preview the avatar, enter a room through RoomManager, copy
 * the ID to the clipboard, or open screens by route.
 */
package com.yc.module_base.view.userinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.utils.RoomManager

/** 点击头像：大图预览 */
class UserInfoHeadClick(private val user: User, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No avatar URL means no preview.
        val head = user.picture ?: return
        // The picture library's image engine is a global setting, so it is set before each
        // preview.
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        PictureSelector.create(activity).externalPicturePreview(0, listOf(LocalMedia().apply { path = head }), 0)
    }
}

/** 点击“直播中”：进入对方所在房间 */
class UserInfoLiveFollowClick(private val user: User, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the full room info when present; otherwise builds a Room from inRoomId, or from
        // roomId when inRoomId is null.
        RoomManager.start(activity, user.roomInfo ?: Room(roomId = user.inRoomId ?: user.roomId))
    }
}

/** 点击房间卡片：进入房间 */
class UserInfoRoomClick(private val room: Room, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) = RoomManager.start(activity, room)
}

/** 复制 ID（有靓号时复制靓号） */
class UserInfoUserCopyClick(private val user: User, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A pretty ID counts only when positive: prettyId 0 and userId 12345 copies 12345. With
        // neither, nothing is copied and no toast shows.
        val id = user.prettyId?.takeIf { it > 0 } ?: user.userId ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("id", id.toString()))
        toast("已复制ID")
    }
}

/** 私聊 */
class UserInfoPrivateChatClick(private val user: User, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.navigationTo("/module_message/chat_activity") {
        withParcelable("/module_message/user", user)
    }
}

/** 贡献榜 */
class UserInfoRankClick(private val user: User, private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.navigationTo("/module_me/user_rank_activity") {
        // A missing userId is sent as 0.
        withLong("user_id", user.userId ?: 0L)
    }
}
