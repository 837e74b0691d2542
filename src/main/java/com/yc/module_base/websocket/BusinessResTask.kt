package com.yc.module_base.websocket

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.EventType
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.db.entity.MessageReqData
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.SocketMsg
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.PrivateChatRes
import com.yc.module_base.pb.PullPrivateChatReq
import com.yc.module_base.pb.PullPrivateChatRes
import com.yc.module_base.view.chat.MessageRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A successful server message (code 1000), handled on the main thread. Room messages (4001-4999) go to the room
 * as LIVE_SOCKET with a SocketMsg. Private chat: a reply (2000) answers the sender's callback; after logging in (1000)
 * and on each notice (2001) the messages newer than the current user's stored ones are pulled (2002), stored as unread
 * in their sender's session (once) and announced with UPDATE_CHAT_MESSAGE_NOTICE and the stored unread total.
 */
class BusinessResTask(res: BusinessRes, socket: DiaochanSocket) {
    init {
        when (res.msgId) {
            1000, 2001 -> MainScope().launch {
                val pulledTime = MessageRepository(socket.getContext() as Application).getLastReceivedTime()
                socket.setMessage(2002.toShort(), PullPrivateChatReq.newBuilder().setMaxTime(pulledTime).build().toByteArray())
            }
            2000 -> PrivateChatRes.parseFrom(res.body).let {
                socket.getCallbackListener(it.msgId)?.onSuccess(MessageReqData(it.seqId, it.time))
            }
            // a message already stored (an earlier pull brought it) is passed over: insertMessageDao answers -1
            2002 -> PullPrivateChatRes.parseFrom(res.body).messagesList.let { list ->
                val repository = MessageRepository(socket.getContext() as Application)
                MainScope().launch {
                    list.forEach { m ->
                        val chat = ChatMessage().apply {
                            seqId = m.seqId; time = m.time; fromId = m.fromId; head = m.head; body = m.body.toStringUtf8()
                            userId = getUserId(); targetId = getUserId(); sessionId = m.fromId; read = 0
                        }
                        if (repository.insertMessageDao(chat) < 0) return@forEach
                        if (repository.getCurUserChatMessage(m.fromId) == null) {
                            repository.insertUserChatMessage(ChatMessageWrap(m.fromId, getUserId(), null, m.time, chat))
                        } else {
                            repository.updateLastMessage(m.fromId, chat)
                        }
                    }
                    if (list.isNotEmpty()) post(LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE, list.size)
                    post(LiveBusEvent.LiveBusEventType.PRIVATE_UNREAD_COUNT, repository.getUserUnReadMessageList(0)?.size ?: 0)
                }
            }
            in 4001..4999 -> post(EventType.LIVE_SOCKET, SocketMsg(res.msgId, res.body.toByteArray()))
        }
    }

    private fun post(type: LiveBusEvent.LiveBusEventType, any: Any) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }
}
