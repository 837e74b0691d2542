/*
 * Builds the two adapters of the room's top layer over lists owned by the fragment's view model,
 * so adding to those lists is what changes the screen. The public chat adapter maps each wrapper
 * type to a cell. Chat text and big gifts use holder factories. Notices, reminders, plain text,
 * enter/leave/follow lines and lucky wins all share PublicChatTipVH, each with its own formatting
 * lambda. The user adapter shows online avatars and hands taps back to the fragment.
 */
package com.yc.module_live.view.toplayer

import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_live.model.BigGiftWinWrap
import com.yc.module_live.model.PublicChatEnterWrap
import com.yc.module_live.model.PublicChatFollowWrap
import com.yc.module_live.model.PublicChatLeaveWrap
import com.yc.module_live.model.PublicChatNoticeWrap
import com.yc.module_live.model.PublicChatOtherWrap
import com.yc.module_live.model.PublicChatReminderWrap
import com.yc.module_live.model.PublicChatWinWrap
import com.yc.module_live.model.PublicChatWrap
import com.yc.module_base.model.User
import com.yc.module_live.model.UserFrom
import com.yc.module_live.view.toplayer.cell.OnlineUserVH
import com.yc.module_live.view.toplayer.cell.PublicChatTipVH

/** 公屏消息列表 */
fun createPublicChatAdapter(fragment: TopLayerFragment): MutableAdapter =
    MutableAdapter(fragment.viewModel.publicChatList).apply {
        register(PublicChatWrap::class.java, PublicChatTextHolderFactory(fragment))
        register(BigGiftWinWrap::class.java, BigGiftMessageHolderFactory(fragment))
        // For example, a notice whose content is "x" shows as "系统公告：x". A reminder gets the
        // "房间公告：" prefix instead.
        register(PublicChatNoticeWrap::class.java) { PublicChatTipVH<PublicChatNoticeWrap>(it) { w -> "系统公告：${w.content}" } }
        register(PublicChatReminderWrap::class.java) { PublicChatTipVH<PublicChatReminderWrap>(it) { w -> "房间公告：${w.content}" } }
        register(PublicChatOtherWrap::class.java) { PublicChatTipVH<PublicChatOtherWrap>(it) { w -> w.content } }
        // A missing nickname becomes an empty string, so the line then reads " 进入了房间".
        register(PublicChatEnterWrap::class.java) { PublicChatTipVH<PublicChatEnterWrap>(it) { w -> "${w.user.nickName ?: ""} 进入了房间" } }
        register(PublicChatLeaveWrap::class.java) { PublicChatTipVH<PublicChatLeaveWrap>(it) { w -> "${w.user.nickName ?: ""} 离开了房间" } }
        register(PublicChatFollowWrap::class.java) { PublicChatTipVH<PublicChatFollowWrap>(it) { w -> "${w.user.nickName ?: ""} 关注了房间" } }
        register(PublicChatWinWrap::class.java) {
            // For example, gift name "Rose" with luckyMulti 10 and luckyWin 500 shows
            // "恭喜你送出Rose中10倍，获得500金币".
            PublicChatTipVH<PublicChatWinWrap>(it) { w -> "恭喜你送出${w.gift.giftName ?: ""}中${w.gift.luckyMulti}倍，获得${w.gift.luckyWin}金币" }
        }
    }

/** 顶部在线用户 */
fun createUserAdapter(fragment: TopLayerFragment): MutableAdapter =
    MutableAdapter(fragment.viewModel.userList).apply {
        // The tapped user is wrapped in UserFrom without a source type before it is passed to the
        // fragment.
        register(User::class.java) { OnlineUserVH(it) { user -> fragment.onOnlineUserClickItem(UserFrom(user)) } }
    }
