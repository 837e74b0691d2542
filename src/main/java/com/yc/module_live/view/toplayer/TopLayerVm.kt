/*
 * Holds the state behind the room's top layer: the public chat list, the online user list, the
 * room banners and the private-message unread count. Every public chat entry goes through
 * insertPublic. Each insert wraps the entry in a type the adapter recognises and drops the oldest
 * entry once the list passes MAX_PUBLIC_CHAT. Banner and unread results are stored in plain fields
 * and then signalled through Boolean LiveData, so observers should read bannerList or
 * allMessageCount after the signal fires.
 */
package com.yc.module_live.view.toplayer

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.Banner
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.Gift
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.MessageRepository
import com.yc.module_live.model.Barrage
import com.yc.module_live.model.BigGiftWinWrap
import com.yc.module_live.model.Chat
import com.yc.module_live.model.PublicChatEnterWrap
import com.yc.module_live.model.PublicChatFollowWrap
import com.yc.module_live.model.PublicChatLeaveWrap
import com.yc.module_live.model.PublicChatNoticeWrap
import com.yc.module_live.model.PublicChatOtherWrap
import com.yc.module_live.model.PublicChatReminderWrap
import com.yc.module_live.model.PublicChatWinWrap
import com.yc.module_live.model.PublicChatWrap
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.RoomRepository

/**
 * 房间顶层：公屏消息、在线用户、banner、私信未读数
 */
class TopLayerVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseRoomVm(app, map, savedStateHandle) {

    companion object {
        /** 公屏最多保留的消息条数 */
        const val MAX_PUBLIC_CHAT = 200
    }

    /**
     * Both repositories are created lazily, on the first request that needs them.
     */
    private val roomRepository by lazy { RoomRepository() }
    private val messageRepository by lazy { MessageRepository(app) }

    var bannerList: List<Banner>? = null
    /**
     * This is only a signal and is always set to true. The banners themselves are in bannerList.
     */
    private val banner = MutableLiveData<Boolean>()
    /**
     * Set to the number of entries returned by the unread request, or 0 when the result is null.
     */
    var allMessageCount = 0
    private val privateCount = MutableLiveData<Boolean>()

    fun isBanner(): MutableLiveData<Boolean> = banner

    fun isPrivateCount(): MutableLiveData<Boolean> = privateCount

    fun getRoomBannerList() {
        // If room or its roomId is still null, the null id is passed into the body as it is.
        requestMix({ roomRepository.getRoomBannerList(PostBannerBody(roomId = room?.roomId)) }) {
            success {
                bannerList = it
                banner.value = true
            }
        }
    }

    /** 私信未读数 */
    fun getUnReadMessage() {
        requestMix({ messageRepository.getUserUnReadMessageList(0L) }) {
            success {
                // A null result counts as 0 unread.
                allMessageCount = it?.size ?: 0
                privateCount.value = true
            }
        }
    }

    private fun insertPublic(item: Any) {
        publicChatList.add(item)
        // Each insert adds one entry and removes at most one, so the size never exceeds 200. For
        // example, the 201st message pushes out the oldest, and the size returns to 200.
        if (publicChatList.size > MAX_PUBLIC_CHAT) publicChatList.removeAt(0)
    }

    fun insertPublicMsg(chat: Chat) = insertPublic(PublicChatWrap(chat))

    fun insertPublicChatNotice(notice: String?) {
        // Null or empty notices are dropped without adding a line.
        if (!notice.isNullOrEmpty()) insertPublic(PublicChatNoticeWrap(notice))
    }

    fun insertPublicChatRoomNotice(notice: String?) {
        if (!notice.isNullOrEmpty()) insertPublic(PublicChatReminderWrap(notice))
    }

    fun insertPublicChatOther(content: String) = insertPublic(PublicChatOtherWrap(content))

    fun insertEnterRoomMsg(user: User) = insertPublic(PublicChatEnterWrap(user))

    fun insertPublicLeaveMsg(user: User) = insertPublic(PublicChatLeaveWrap(user))

    fun insertPublicFollowMsg(user: User) = insertPublic(PublicChatFollowWrap(user))

    fun insertWinLuckyMsg(gift: Gift) = insertPublic(PublicChatWinWrap(gift))

    fun insertBigGiftMsg(barrage: Barrage) = insertPublic(BigGiftWinWrap(barrage))

    /**
     * An emoji is shown as a plain text line such as "nick：[smile]". A missing name or nickname
     * becomes empty.
     */
    fun insertEmojiMsg(emoji: Emoji) = insertPublic(PublicChatOtherWrap("${emoji.user?.nickName ?: ""}：[${emoji.name ?: ""}]"))

    /** 新进入的用户排在在线列表最前 */
    fun insertUserList(user: User) {
        // Removing first moves an already listed user to the front instead of adding a second
        // copy. A null userId is looked up as 0L.
        removeUserList(user.userId ?: 0L)
        userList.add(0, user)
    }

    /** 刷新或分页加载的用户，已在列表中的不重复加入 */
    fun updateUserList(users: ArrayList<User>) {
        // Entries that are not User are skipped when collecting the existing ids.
        val ids = userList.mapNotNull { (it as? User)?.userId }.toSet()
        // New users keep their order and go after the existing ones. A user with a null id never
        // matches the set, so that user is always added.
        userList.addAll(users.filter { it.userId !in ids })
    }

    fun removeUserList(userId: Long) {
        // Only the first matching entry is removed. When nothing matches, the list is left
        // unchanged.
        val index = userList.indexOfFirst { (it as? User)?.userId == userId }
        if (index >= 0) userList.removeAt(index)
    }

    /** 房管变动：更新列表里的用户，是自己时也更新自己在房间的角色 */
    fun setUserManager(userId: Long, role: Int) {
        // Every listed entry with that id gets the new role, changed in place on the User object.
        userList.forEach { if ((it as? User)?.userId == userId) it.roomRole = role }
        // When the change is about the current user, the new role is written to both the room and
        // its curUser.
        if (userId == getUserId()) {
            room?.roomRole = role
            room?.curUser?.roomRole = role
        }
    }
}
