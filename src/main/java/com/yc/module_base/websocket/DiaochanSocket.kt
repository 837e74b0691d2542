/*
 * Keeps one shared WebSocket link to the chat server, wraps each outgoing request into a frame and
 * reacts to the server's replies. After the base class reports a connect or a reconnect,
 * setAuthMsg sends an AuthReq with type 1000. sendPing sends a Ping with type 3000, and
 * sendChatMessage sends a PrivateChatReq with type 2000; all of them go out through setMessage as
 * header, AES-encrypted protobuf body and CRC32 checksum. onMessage parses each reply as
 * BusinessRes and, by its code, shows a toast, posts a LiveEventBus event, runs BusinessResTask or
 * calls the stored send callback. Each ping raises a counter, and any reply clears it.
 */
package com.yc.module_base.websocket

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.NumberFormatUtil
import com.yc.module_base.LiveSession
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.MessageReqData
import com.yc.module_base.ext.getSocketHallUrl
import com.yc.module_base.model.SocketMessageHead
import com.yc.module_base.pb.AuthReq
import com.yc.module_base.pb.BusinessRes
import com.yc.module_base.pb.Ping
import com.yc.module_base.pb.PrivateChatReq
import com.yc.module_base.utils.AesUtils
import com.yc.module_base.utils.ByteUtils
import com.yc.module_base.utils.ChecksumUtils
import java.util.HashMap
import java.util.Random
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import okio.ByteString
import okio.ByteString.Companion.toByteString

//连接
//第一步，只要socke连上了就接着setAuthMsg()
//第二步，发3000心跳消息,
//消息格式：
//消息头+包体+校验码
class DiaochanSocket : BaseSocketConnect() {
    companion object {
        /**
         * Built once, on first access, under a lock, so every caller shares the same connection
         * state and the same callback map.
         */
        val INSTANCE: DiaochanSocket by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { DiaochanSocket() })
    }

    private var appVersion: String? = null
    /**
     * Callback of the latest sendChatMessage call that passed the connected check; each such call
     * replaces it, even with null. onMessage uses it only for onLevelError on
     * CODE_PCHAT_NOT_ALLOW.
     */
    private var sendCallbackListener: SendCallbackListener? = null
    /**
     * Set to false after a first connect and to true after a reconnect, each time just before
     * authentication is sent.
     */
    private var isReconnect: Boolean = false//是否是重连状态

    /**
     * Returned by getSocketUrl; setSocketUrl can overwrite it, so a change applies wherever
     * getSocketUrl is read after that.
     */
    private var SOCKET_HOST ="ws://link.chat-host.example/access"

    interface SendCallbackListener {
        fun onSuccess(socketMsg: MessageReqData?)
        fun onFailure(socketMsg: MessageReqData?)
        fun onLevelError()
    }

    /**
     * Keyed by the msgId that sendChatMessage generates; an entry stays until getCallbackListener
     * takes it out.
     */
    private val callbackListenerMap = HashMap<String, SendCallbackListener>()

    /**
     * @param idStr 根据消息的唯一标识获取请求的回调监听，
     * @return 返回原请求的回调监听
     */
    fun getCallbackListener(idStr: String?): SendCallbackListener? {
        // remove both returns the entry and drops it, so a second lookup with the same id gives
        // null; a null id gives null and leaves the map as it is.
        idStr?.let {
            return callbackListenerMap.remove(it)
        }
        return null
    }


    /**
     * 初始化websocket连接
     */
    override fun connect(context: Context?) {
        super.connect(context)
    }

    override fun getSocketUrl(): String {
        return  SOCKET_HOST
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 服务器给客户端的消息
     */
    override fun onMessage(msg: ByteString?) {
        super.onMessage(msg)
        msg?.let {
            // The received bytes are parsed as one BusinessRes message, whose code picks the
            // branch below.
            val businessRes: BusinessRes = BusinessRes.parseFrom(it.toByteArray())
            //解析，获取信息头，判断具体是什么消息，收到消息代表连接畅通
            val msgCode = businessRes.code.toString()
            val msgId = businessRes.msgId.toString()
            // Any parsed reply counts as a sign of life and resets the counter that sendPing
            // raises.
            clearPongCount()

            // Codes with no branch here are ignored. when takes the first matching branch, so each
            // constant must keep a distinct value for its branch to be reachable.
            when(businessRes.code){
                CODE_User_Remote -> {
                    // Only a msgId equal to CODE_SUCC (1000) posts LOCAL_LOGIN; any other msgId
                    // with this code does nothing.
                    if (businessRes.msgId == CODE_SUCC) {
                        //重复登录
                        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.LOCAL_LOGIN,true))
                    }
                }
                CODE_SUCC -> {
                    // Success replies go to BusinessResTask on the UI thread, together with this
                    // socket.
                    ThreadUtils.runOnUiThread { BusinessResTask(businessRes, this) }
                }
                CODE_REnter -> {
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.SOCKET_IN,true))
                }
                CODE_ROOM_CHAT_SILENCE -> {
                    toast("聊天被禁言")
                }
                CODE_KICKED -> {
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.KICK_OUT_ROOM,true))
                }
                CODE_GIFT_NOT_LUCKY -> {
                    toast("不是幸运礼物")
                }
                CODE_GIFT_NO_LUCKY_CONF -> {
                    toast("没有幸运礼物配置")
                }
                CODE_GIFT_NOT_ANCHOR -> {
                    toast("送礼对象不是主播")
                }
                CODE_GIFT_SELF_NOT_ALLOW -> {
                    toast("不允许给自己送礼物")
                }
                CODE_PCHAT_NOT_ALLOW -> {
                    // Goes to the callback of the latest chat send, not to the one stored under
                    // the message id, and does nothing if that send passed no callback.
                    ThreadUtils.runOnUiThread { sendCallbackListener?.onLevelError() }
                }
                CODE_ROOM_NOT_FOUND -> {
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.ACTIVITY_FINISH,true))
                }
                CODE_ROOM_USER_NOT_FOUND -> {
                        //找不到用户
                    toast("用户未找到")
                }
                CODE_ROOM_USER_INVALID -> {
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.SOCKET_IN,true))
                }
                CODE_ROOM_LIVE_END -> {
                        //直播已经结束
                    toast("房间直播已结束")
                }
                CODE_PK_ERROR -> {
                    toast("该模式不能切换布局")
                }
                CODE_ROOM_JUMP_NOT_SAME -> {
                    //不允许跳转相同房间
                    toast("不允许跳转到相同房间")
                }
                CODE_MIC_APPLY_INVILID -> {
                    toast("上麦申请失效")
                }
                CODE_MIC_LOCKED -> {
                    toast("麦被锁")
                }
                CODE_MIC_HOLDED -> {
                    toast("麦被占用")
                }
                CODE_MIC_HASED -> {
                    toast("已在麦")
                }
                CODE_ROOM_PWD_FAILED -> {
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.SHOW_PWD_DIALOG,true))
                }
                valCODE_NO_RIGHTS -> {
                    toast("没有权限")
                }
                CODE_TRADE_TYPE_FAIL -> {
                    toast("交易类型错误")
                }
                CODE_TRADE_USER_FAIL -> {
                    toast("交易用户不存在")
                }
                CODE_TRADE_BALANCE_FAIL -> {
                    //余额不足
                    LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.GIFT_NUM_ZERO,true))
                }
                CODE_TRADE_UNKNOWN_FAIL -> {
                    toast("交易未知错误")
                }
                CODE_TRADE_GIFT_FAIL -> {
                    toast("交易礼物不存在")
                }
                CODE_TRADE_ANCHOR_FAIL -> {
                    toast("交易主播不存在")
                }
                CODE_TRADE_FAMILY_FAIL -> {
                    toast("交易家族不存在")
                }
                CODE_TRADE_PARAM_FAIL -> {
                    toast("交易入参错误")
                }
                CODE_TRADE_RECEIVER_FAIL -> {
                    toast("交易用户不存在")
                }
                CODE_ROOM_PK_LESS -> {
                    toast("pk人数过少")
                }
                ODE_TRADE_GIFT_ANCHOR_EACH_OTHER_FAIL -> {
                    toast("主播不能互刷")
                }
                ODE_TRADE_GIFT_ANCHOR_SELF_FAIL -> {
                    toast("主播不能自刷")
                }
                CODE_ROOM_ROLE_VICE_LIMIT -> {
                    toast("房间副房主数量限制")
                }
                CODE_SYS_CHAT_SILENCE -> {
                    //你已被禁言
                    toast("你已被禁言")
                }
                valCODE_MIC_ALREADYOFF ->{
                    toast("用户已下麦")
                }
                CODE_SHOW_VIDEO_ERROR -> {
                    toast("表演麦只能邀请麦上用户")
                }
                CODE_SHOW_VIDEO_CHANGE_MIC -> {
                    toast("表演麦时不能切换位置")
                }

            }
        }
    }

    /**
     * socket第一次连接成功
     */
    override fun onSocketConnected() {
        super.onSocketConnected()
        isReconnect = false
        // Each new connection is authenticated at once with the current LiveSession user id and
        // socket token.
        setAuthMsg()
    }

    override fun onSocketError() {
        super.onSocketError()
        // Listeners learn of the failure only through the SOCKET_DIS_IN event.
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.SOCKET_DIS_IN,true))
    }

    /**
     * 重连成功
     */
    override fun onSocketReConnected() {
        super.onSocketConnected()
        isReconnect = true
        // Sends the same authentication as a first connect, after isReconnect is set to true.
        setAuthMsg()
    }

    override fun onStart(context: Context?) {
        super.onStart(context)
    }

    fun sendChatMessage(message: ChatMessage? = null, retry: Boolean = false, callback: SendCallbackListener? = null) {
        // When disconnected, the callback gets onFailure(null) at once. No message id is made, and
        // sendCallbackListener stays unchanged.
        if (!isConnected()){
            callback?.onFailure(null)
            return
        }
        sendCallbackListener = callback
        val builder = PrivateChatReq.newBuilder().apply {
            // The id is "android_", then the absolute hash of a random UUID, then a random value
            // from 0 to 9998 formatted by formatStringWithFourInt. For example, a hash of -51234
            // and a random 7 give "android_51234" followed by the formatted 7.
            setMsgId("android_${abs(UUID.randomUUID().toString().hashCode())}${NumberFormatUtil.formatStringWithFourInt(Random().nextInt(9999))}")
            // A null message sends target 0 and an empty body.
            setTarget(message?.targetId ?: 0L)
            setHead(2)
            setRetry(retry)
            setBody(com.google.protobuf.ByteString.copyFrom(message?.body?.toByteArray() ?: ByteArray(0)))
            callback?.let {
                // msgId here is the builder's getter, so this step must come after setMsgId to
                // store the callback under the id that is actually sent.
                callbackListenerMap[msgId] = it
            }
        }
        // Type 2000 in the frame header marks a private chat request.
        setMessage(2000.toShort(), builder.build().toByteArray())
    }

    /**
     * 业务层的心跳
     */
    override fun sendPing() {
        // The counter is raised before sending, so a ping with no reply leaves it raised until
        // onMessage clears it.
        addPongCount()
        setMessage(3000.toShort(), Ping.newBuilder().build().toByteArray())
    }

    /**
     * 设置业务层的身份认证
     */
    fun setAuthMsg() {
        val authReq = AuthReq.newBuilder().apply {
            uid = LiveSession.userId
            token = LiveSession.socketToken
            deviceType = 0
            deviceName = Build.DEVICE
            deviceNo = DeviceUtils.getUniqueDeviceId()
        }
        // Type 1000 marks the auth request; deviceNo comes from DeviceUtils.getUniqueDeviceId.
        setMessage(1000.toShort(), authReq.build().toByteArray())
    }

    /**
     *
     * @param proto_type 每个消息都带有一个消息编号，称为消息类型（proto_type）有了消息类型，我们便可以根据消息类型来判定这是要执行什么命令，调用什么API。
     * @param bodyArray 包体数据
     */
    fun setMessage(proto_type: Short, bodyArray: ByteArray) {
        // Encryption comes first, so the header length and the checksum both cover the encrypted
        // bytes, not bodyArray. For example, 32 bytes of ciphertext give a header whose length
        // field is 32, and the CRC32 of header plus ciphertext is appended after it.
        val packageData = AesUtils.encrypt(bodyArray)
        //构建消息头
        val socketMessageHead = SocketMessageHead(1.toByte(), proto_type, packageData.size)
        //消息头和包体放入BodyBuffer 作为校验码的数据
        val headBodyArray = ByteUtils.byteMerger(socketMessageHead.arrayByte, packageData)
        //计算校验码 并放入BodyBuffer
        val checkSum = ChecksumUtils.crc32Check(headBodyArray)
        //拼接消息头，包体，校验码
        val msgBody = ByteUtils.byteMerger3(socketMessageHead.arrayByte, packageData, checkSum)
        // The finished frame is header bytes, ciphertext and checksum, in that order, handed to
        // the base class with the current context.
        sendMessage(getContext(), msgBody.toByteString())
    }

    /**
     * 设置长链接的地址，不是ws开头的地址时改用hallUrl
     */
    fun setSocketUrl(host: String?){
        // A null or empty host keeps the current address. A host starting with "ws", which
        // includes "wss", is used unchanged.
        SOCKET_HOST= if(host.isNullOrEmpty()){
            SOCKET_HOST
        }else{
            if(host.startsWith("ws")){
                host
            }else if(getSocketHallUrl()?.startsWith("wss") == true){
                getSocketHallUrl()!!
            }else{
                "ws://${getSocketHallUrl() ?: host}"
            }
        }
    }
}
