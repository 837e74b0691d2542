package com.yc.module_base.websocket

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.EventType
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.module_base.db.entity.MessageReqData
import com.yc.module_base.model.SocketMsg
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.PrivateChatRes
import com.yc.module_base.pb.PullPrivateChatReq
import com.yc.module_base.pb.PullPrivateChatRes

/**
 * A successful server message (code 1000), handled on the main thread. Room messages (4001-4999) go to the room
 * as LIVE_SOCKET with a SocketMsg. Private chat: a reply (2000) answers the sender's callback; after logging in (1000)
 * and on each notice (2001) the new messages are pulled (2002) and announced with UPDATE_CHAT_MESSAGE_NOTICE.
 */
class BusinessResTask(res: BusinessRes, socket: DiaochanSocket) {
    init {
        when (res.msgId) {
            1000, 2001 -> socket.setMessage(2002.toShort(), PullPrivateChatReq.newBuilder().setMaxTime(pulledTime).build().toByteArray())
            2000 -> PrivateChatRes.parseFrom(res.body).let {
                socket.getCallbackListener(it.msgId)?.onSuccess(MessageReqData(it.seqId, it.time))
            }
            2002 -> PullPrivateChatRes.parseFrom(res.body).messagesList.takeIf { it.isNotEmpty() }?.let { list ->
                pulledTime = maxOf(pulledTime, list.maxOf { it.time })
                post(LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE, list)
            }
            in 4001..4999 -> post(EventType.LIVE_SOCKET, SocketMsg(res.msgId, res.body.toByteArray()))
        }
    }

    private fun post(type: LiveBusEvent.LiveBusEventType, any: Any) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }

    companion object {
        /** time of the newest private message pulled */
        private var pulledTime = 0L
    }
}
