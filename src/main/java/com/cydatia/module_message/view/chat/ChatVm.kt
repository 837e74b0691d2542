/*
 * Keeps the chat with one user, taken from the route extra "/module_message/user". list holds
 * every loaded message with the earliest first. Each load puts only its new batch in tempList and
 * sets loadNewMessage, so the screen can add that batch. Outgoing messages are built here and only
 * handed to the screen through sendMessage. insertMessage is the step that stores a message and
 * creates or updates its session. Loading the newest page or the unread messages then marks the
 * conversation read.
 */
package com.cydatia.module_message.view.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.ext.toJson
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.LoadListStatus
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.db.entity.ImageMessage
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.TextMessage
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.PostIsFollowBody
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.MessageRepository

/**
 * 私聊页：和 user 的消息记录（本机 MessageRepository，一页一页往前翻）、新消息、发出的消息（先显示，
 * 发送成功后存下并更新会话的最后一条），关注状态
 */
class ChatVm(app: Application, map: MutableMap<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    /**
     * May be null; calls then use user id -1 or 0, depending on the call.
     */
    private val user = map["/module_message/user"] as? User
    private val messageService by lazy { MessageRepository(app) }
    private val commonRepository by lazy { CommonRepository() }

    /** 已显示的记录，list[0] 是最早的一条，往前翻页的起点 */
    private val list = ArrayList<ChatMessage>()
    /**
     * Holds only the batch most recently added to list. The screen reads it through getTempList
     * after loadNewMessage fires.
     */
    private val tempList = ArrayList<ChatMessage>()
    private val sendMessage = MutableLiveData<ChatMessage>()
    private val loadNewMessage = MutableLiveData<Boolean>()
    private val updateUnReadMessage = MutableLiveData<Boolean>()
    private val updateMessage = MutableLiveData<Boolean>()
    private val follow = MutableLiveData<Boolean>()

    fun getUser(): User? = user

    fun getSendMessage(): MutableLiveData<ChatMessage> = sendMessage

    fun getLoadNewMessage(): MutableLiveData<Boolean> = loadNewMessage

    fun getTempList(): List<ChatMessage> = tempList

    fun isUpdateUnReadMessage(): MutableLiveData<Boolean> = updateUnReadMessage

    fun isUpdateMessage(): MutableLiveData<Boolean> = updateMessage

    fun isFollow(): MutableLiveData<Boolean> = follow

    /** 最新一页，显示后标为已读 */
    fun loadData(success: (List<ChatMessage>?, Boolean) -> Unit) {
        // Replaces list with the newest page. The callback's second argument is true when that
        // page has messages, and the conversation is marked read after the callback returns.
        requestMix({ messageService.getNewUserMessageList(user?.userId ?: -1L) }) {
            success {
                list.clear()
                it?.let { page -> list.addAll(page) }
                success(it, !it.isNullOrEmpty())
                setReadData()
            }
        }
    }

    /** list[0] 之前的一页 */
    fun loadMoreMsg(loadListStatus: LoadListStatus) {
        loadListStatus.start?.invoke()
        // Pages backward from the id of list[0]; with an empty list, the anchor passed is null.
        requestMix({ messageService.getUserMessageList(user?.userId ?: -1L, list.firstOrNull()?.id) }) {
            success {
                if (!it.isNullOrEmpty()) {
                    // The older batch goes at the front, so list[0] stays the earliest message and
                    // the next call pages back from it.
                    list.addAll(0, it)
                    tempList.clear()
                    tempList.addAll(it)
                    loadNewMessage.value = true
                }
                // finish receives whether this page had messages; an error passes true.
                loadListStatus.finish?.invoke(!it.isNullOrEmpty())
            }
            error { loadListStatus.finish?.invoke(true) }
        }
    }

    /** 收到的未读消息 */
    fun loadNewData() {
        requestMix({ messageService.getUserUnReadMessageList(user?.userId ?: 0) }) {
            success {
                tempList.clear()
                it?.let { chats -> tempList.addAll(chats) }
                // Unread messages are appended after what is already shown.
                list.addAll(tempList)
                // Fires even when no unread messages came back, in which case tempList is empty.
                loadNewMessage.value = true
                setReadData()
            }
        }
    }

    private fun setReadData() {
        // updateUnReadMessage is set only after the repository call to mark the conversation read
        // succeeds.
        requestMix({ messageService.readAllMsg(user?.userId ?: 0) }) {
            success { updateUnReadMessage.value = true }
        }
    }

    /** 存下发出的消息，再新建或更新这个会话的最后一条 */
    fun insertMessage(chatMessage: ChatMessage) {
        requestMix({
            messageService.insertMessageDao(chatMessage)
            // A message without a sessionId is stored under session -1.
            val sessionId = chatMessage.sessionId ?: -1
            if (messageService.getCurUserChatMessage(sessionId) == null) {
                // No session exists yet, so one is created with this chat's user, the message's
                // time and the message itself as the last one.
                messageService.insertUserChatMessage(ChatMessageWrap(sessionId, getUserId(), user, chatMessage.time, chatMessage))
            } else {
                messageService.updateLastMessage(sessionId, chatMessage)
            }
        }) {
            success { updateMessage.value = true }
        }
    }

    private fun initChat(head: Int) = MessageInfo().apply {
        fromUser = User(userId = getUserId(), nickName = LiveSession.user?.nickName, picture = LiveSession.user?.picture)
        toUser = user
        kind = head
    }

    private fun send(messageInfo: MessageInfo, head: Int) {
        sendMessage.value = ChatMessage().apply {
            // With no user, the target id is 0.
            targetId = user?.userId ?: 0
            this.head = head
            // The message is only posted to the screen here. It is flagged as sending and is not
            // stored until insertMessage is called.
            sending = true
            body = messageInfo.toJson()
            // Local clock in milliseconds. insertMessage reuses it as the session time.
            time = System.currentTimeMillis()
        }
    }

    fun setTextMessage(text: String) {
        // Only the exact empty string is rejected; text made only of spaces is sent.
        if (text.isEmpty()) {
            toast("不能发送空消息")
            return
        }
        // Text uses 1 and images use 2, and the same number is set as both MessageInfo.kind and
        // ChatMessage.head.
        send(initChat(1).apply { content = TextMessage(text).toJson() }, 1)
    }

    fun setImageMessage(path: String, width: Int, height: Int) {
        // The path and the width and height are written into the content JSON as given.
        send(initChat(2).apply { content = ImageMessage(path, width, height).toJson() }, 2)
    }

    fun isFollowUser() {
        // Sends no request when there is no user id or the id is 0.
        if (user?.userId == null || user.userId == 0L) return
        requestMix({ checkError(commonRepository.isFollow(PostIsFollowBody(user.userId ?: 0))) }) {
            success {
                // A null reply counts as not followed.
                user.followed = it ?: false
                follow.value = user.followed
            }
        }
    }

    fun followUser() {
        // Sends 2 when the user is already followed and 1 otherwise; for example, followed = true
        // sends 2.
        requestMix({ commonRepository.followOrUnFollow(PostFollowBody(user?.userId ?: 0, if (user?.followed == true) 2 else 1)) }) {
            success {
                // The local flag flips only when the reply reports success as true; otherwise
                // follow is left unchanged.
                if (it?.success != true) return@success
                user?.followed = !(user?.followed ?: false)
                follow.value = user?.followed
            }
        }
    }
}
