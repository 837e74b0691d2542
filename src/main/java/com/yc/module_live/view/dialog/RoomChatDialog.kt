/*
 * A bottom popup holds a one-to-one chat with `user` inside the live room: it shows stored
 * history, sends text and images, and follows the peer. On create it wires the input bar, list and
 * follow button, then loads the newest stored page from MessageRepository and sets up loading of
 * older pages at the top, keyed by the oldest id held in `list`. An outgoing message goes into the
 * adapter in a sending state and is pushed through DiaochanSocket. A socket success stores it
 * locally and then inserts or updates the conversation summary. While the popup is shown, a chat
 * notice on LiveEventBus reloads unread messages.
 */
package com.yc.module_live.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hlj_download.upload.model.FileType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.postDelay
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.ext.toJson
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.upload.UpLoad
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.view.IListLoadProcess
import com.yc.baselibrary.view.LoadListStatus
import com.yc.baselibrary.view.isBottom
import com.yc.baselibrary.view.RecycleViewAutoLoadMore
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.baselibrary.widget.image.ImagePath
import com.yc.baselibrary.widget.recycler.VItemDecoration
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.db.entity.ImageMessage
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.MessageReqData
import com.yc.module_base.db.entity.TextMessage
import com.yc.module_base.ext.getUserId
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.PostIsFollowBody
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.MessageRepository
import com.yc.module_base.view.chat.RoomChatBottomView
import com.yc.module_base.view.chat.adapter.ChatAdapter
import com.yc.module_base.websocket.DiaochanSocket
import com.yc.module_live.R
import kotlinx.android.synthetic.main.module_room_user_chat_dialog.view.*
import kotlinx.coroutines.Job
import org.joda.time.DateTime

/**
 * 直播间文字聊天弹框
 */
@SuppressLint("ViewConstructor")
class RoomChatDialog(
    val activity: Activity,
    val user: User?,
    val lifecycleOwner: LifecycleOwner,
    val sendImage: () -> Unit
) : BottomPopupView(activity),
    RoomChatBottomView.OnClickIconListener,
    ChatAdapter.OnChatClickListener,
    MainScopeDelegate {

    //初始是否完成
    private var initFinish = false
    /**
     * Holds only the initial load started by loadData, so onDismiss can cancel it; other requests
     * started through requestMix are not kept.
     */
    var loadJob: Job? = null

    /**
     * Casts the popup context to Activity to reach the application, so the popup must be created
     * with an Activity context.
     */
    private val messageService by lazy { MessageRepository((context as Activity).application) }
    private val commonRepository by lazy { CommonRepository() }
    private var autoLoadBefore: RecycleViewAutoLoadMore? = null
    /**
     * Stored and paged messages, oldest first, so list[0] is the cursor for older pages; sent and
     * unread messages go only to the adapter, not here.
     */
    val list = ArrayList<ChatMessage>()
    val tempList = ArrayList<ChatMessage>()
    private val adapter: ChatAdapter by threadUnsafeLazy { ChatAdapter() }
    /**
     * Runs when the paging helper asks for more at the top: it fetches the page older than
     * messageId, puts it in front of list and the adapter, and reports whether more may exist.
     */
    fun loadMoreMsg(loadListStatus: LoadListStatus) {
        loadListStatus.start?.invoke()
        requestMix({
            loadMessage(messageId)
        }, {
            success {
                loadListStatus.let { loadListStatus ->
                    val content = data as? MutableList<ChatMessage>?
                    content?.apply {
                        if (isNotEmpty()) {
                            // Inserting at index 0 keeps list[0] the oldest, so the next messageId
                            // moves further back in history.
                            list.addAll(0, this)
                            addMessage(this)
                        }
                        // An empty page sets isHasMore to false and stops further top loads; any
                        // non-empty page keeps paging on.
                        autoLoadBefore?.isHasMore = data?.isNotEmpty() ?: false
                        autoLoadBefore?.loadFinish(true, autoLoadBefore?.isHasMore ?: false)
                    } ?: let {
                        // A null result ends loading as if nothing older remained.
                        autoLoadBefore?.loadFinish(true, false)
                    }
                }
            }
            error {
                println(errorMsg)
                // On error the message is only printed and paging is closed for now.
                autoLoadBefore?.loadFinish(true, false)
            }
            complete {
            }
        })
    }

    /**
     * The bottom state is read before adding, because the new row changes it. The 50 ms delay lets
     * the row lay out before the smooth scroll; forceToBottom scrolls for the user's own messages
     * even when scrolled up.
     */
    private fun addMessage(chat: ChatMessage, forceToBottom: Boolean = false) {
        val isBottom = recyclerView.isBottom
        val success = adapter.addChat(chat)
        if (success && (isBottom || forceToBottom)) {
            postDelay(50) {
                scrollToBottom(true)
            }
        }
    }

    /**
     * The list variant scrolls only when the view was already at the bottom; forceToBottom is not
     * consulted.
     */
    private fun addMessage(list: MutableList<ChatMessage>, forceToBottom: Boolean = false) {
        val isBottom = recyclerView.isBottom
        if (adapter.addChatList(list) && isBottom) {
            postDelay(50) {
                scrollToBottom(true)
            }
        }
    }

    /**
     * An id of -1 asks for the newest page; any other id asks for the page relative to that
     * message. A null peer id is passed on as -1.
     */
    suspend fun loadMessage(id: Long?): MutableList<ChatMessage>? {
        return if (id == -1L) {
            messageService.getNewUserMessageList(user?.userId ?: -1L)
        } else {
            messageService.getUserMessageList(user?.userId ?: -1L, id)
        }
    }

    /**
     * Runs after the first non-empty load. The list is hidden while posting a jump to the last
     * row, so the jump happens after layout and is not seen. The paging helper is created only
     * once, and then told whether older pages may exist.
     */
    private fun enterGroupSuccess(hasMore: Boolean) {
        LiveEventBus.get(LiveBusEvent::class.java)
            .post(LiveBusEvent(LiveBusEvent.LiveBusEventType.REFRESH_READ_COUNT, true))
        recyclerView.visibility = View.INVISIBLE
        com.yc.baselibrary.ext.post {
            scrollToBottom()
            if (autoLoadBefore == null) {
                initLoadView()
            }
            autoLoadBefore?.updateNoMoreUpdate(hasMore)
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the message envelope: the sender comes from the session user and the receiver is the
     * dialog's peer. `head` becomes the kind; callers pass 1 for text and 2 for images.
     */
    private fun initChat(head: Int): MessageInfo {
        val user = User(
            userId = getUserId(),
            nickName = LiveSession.user?.nickName,
            picture = LiveSession.user?.picture
        )
        val messageInfo = MessageInfo()
        messageInfo.apply {
            this.fromUser = user
            toUser = this@RoomChatDialog.user
            kind = head
        }
        return messageInfo
    }

    /**
     * Ties top-of-list loading to loadMoreMsg; the no-more footer is hidden.
     */
    private fun initLoadView() {
        autoLoadBefore = RecycleViewAutoLoadMore.Builder(recyclerView, true)
            .hideNoMore()
            .builder()
            .apply {
                setListLoadProcess(object : IListLoadProcess {
                    override fun loadData(isCanLoad: Boolean, loadListStatus: LoadListStatus) {
                        loadMoreMsg(loadListStatus)
                    }
                })
            }
    }

    /**
     * Jumps to the last adapter row, smoothly when asked, after a new message or a load.
     */
    private fun scrollToBottom(smooth: Boolean = false) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(recyclerView.adapter!!.itemCount - 1)
        } else {
            recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)
        }
    }

    /**
     * Id of the oldest message in list, or null while list is empty.
     */
    private val messageId: Long?
        get() = if (list.isNotEmpty()) list[0].id else null

    /**
     * Sends through the socket and settles the row in the listener. Success and failure both clear
     * `sending`, and failure sets `error` so the row can be resent through onAgainSend with the
     * same object.
     */
    private fun sendSocketChat(chatMessage: ChatMessage) {
        DiaochanSocket.INSTANCE.sendChatMessage(chatMessage,
            callback = object : DiaochanSocket.SendCallbackListener {
                // Copies the server seqId and time, marks the message as the user's own and read,
                // and groups it under the peer by setting sessionId to targetId before storing it.
                // The try block lets the row update even if this bookkeeping throws.
                override fun onSuccess(socketMsg: MessageReqData?) {
                    try {
                        chatMessage.seqId = socketMsg?.seqId ?: 0
                        chatMessage.time = socketMsg?.time ?: 0
                        chatMessage.fromId = getUserId()
                        chatMessage.userId = getUserId()
                        chatMessage.read = 1
                        chatMessage.sessionId = chatMessage.targetId
                        insertMessage(chatMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    chatMessage.sending = false
                    chatMessage.error = false
                    adapter.notifyChatChange(chatMessage)
                }

                override fun onFailure(socketMsg: MessageReqData?) {
                    try {
                        chatMessage.seqId = socketMsg?.seqId ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    chatMessage.sending = false
                    chatMessage.error = true
                    adapter.notifyChatChange(chatMessage)
                }

                // A level rejection marks the row failed and offers a recharge prompt that opens
                // the wallet route.
                override fun onLevelError() {
                    chatMessage.sending = false
                    chatMessage.error = true
                    adapter.notifyChatChange(chatMessage)
                    context.showDialogSample("VIP等级不足,请先充值") {
                        confirmText("充值")
                        confirmColor(R.color.colorPrimary)
                        cancelText("不用了")
                        confirm {
                            context.navigationTo("/module_me/wallet_activity")
                        }
                        cancel {}
                    }
                }

            })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_room_user_chat_dialog
    }

    private fun setTitle() {
        // Peer id 999 gets a fixed title instead of its nickname.
        if (user?.userId != null && user?.userId == 999L) {
            tvName.text = "红桃助手"
        } else {
            tvName.text = user?.nickName
        }
    }

    /**
     * Binds the adapter and listeners before ready loads any data; onCreate calls it first.
     */
    fun initView() {
        chatBottom.setOnClickIconListener(this)
        recyclerView.bind(adapter,
            itemDecoration = VItemDecoration(bottom = getDp(2), left = getDp(14))
        )
        adapter.setChatClickListener(this)

        // 布局高度变化（如键盘弹出）时保持列表底部位置
        recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (recyclerView.childCount > 0 &&
                (oldBottom > bottom || !recyclerView.isBottom)
            ) {
                // Scrolls by the change in the bottom edge. If the keyboard shrinks the list by
                // 300 px, oldBottom - bottom is 300 and the content moves up 300 px, so the last
                // rows stay in view.
                recyclerView.scrollBy(0, oldBottom - bottom)
            }
        }

        tvFollow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                followUser()
            }

        })
        // Registers the chat-notice observer once per create.
        onReceiveLiveEvent()
    }

    /**
     * Adds to list only, so the adapter does not show the message until it is rebuilt; it always
     * returns true.
     */
    fun injectMessage(chat: ChatMessage): Boolean {
        list.add(chat)
        return true
    }

    override fun onItemClick() {
        chatBottom.onHideImm()
    }

    /**
     * Resends the same ChatMessage object, so the socket listener updates the existing row; a null
     * chat is ignored.
     */
    override fun onAgainSend(chat: ChatMessage?, pos: Int) {
        if (chat == null) {
            return
        }
        sendSocketChat(chat)
    }

    /**
     * Sets Glide as the global image engine before opening a one-image preview of the resolved
     * path.
     */
    override fun onImageItemClick(imagePath: String) {
        val lm = LocalMedia()
        lm.path = ImagePath.buildPath(imagePath).path()
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        PictureSelector.create((context as Activity)).externalPicturePreview(0, "", mutableListOf(lm), 0)
    }

    override fun sendTextMessage(text: String) {
        setTextMessage(text)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        ready()
    }

    // 获取关注状态
    fun isFollowUser() {
        // Peer id 0 skips the lookup; otherwise the server's follow flag is stored on user and the
        // button is updated.
        if (user?.userId != null && user?.userId == 0L) return
        requestMix({
            checkError(
                commonRepository.isFollow(
                    PostIsFollowBody(user?.userId ?: 0)
                )
            )
        }, {
            success {
                this@RoomChatDialog.user?.followed = data ?: false
                setFollow()
            }
        })
    }

    /**
     * Type 2 is sent when the peer is already followed and type 1 otherwise. The local flag flips
     * only when the response reports success true.
     */
    fun followUser() {
        requestMix({
            commonRepository.followOrUnFollow(
                PostFollowBody(
                    followUserId = user?.userId ?: 0,
                    type = if (user?.followed == true) 2 else 1
                )
            )
        }, {
            success {
                if (data?.success != true) return@success
                user?.followed = !(user?.followed ?: false)
                setFollow()
            }
        })
    }

    /**
     * The follow button is hidden for peer 999 and for followed peers, and shown otherwise.
     */
    fun setFollow() {
        if (user?.userId != null && user?.userId == 999L) {
            tvFollow.toGone()
        } else {
            if (user?.followed == true) {
                tvFollow.toGone()
            } else tvFollow.toVisible()
        }
    }

    /**
     * Hands picking to the host's callback; the host later passes the picked media to
     * sedImageView.
     */
    override fun sendImage() {
        sendImage.invoke()
    }

    fun sedImageView(
        mutableList: List<LocalMedia>,
        fragmentManager: FragmentManager
    ) {
        // Only the first picked item is uploaded; an empty pick does nothing.
        if (mutableList.isEmpty()) return
        UpLoad().simpleUpLoadSingle(
            context, LiveSession.userId,
            FileType.HEADER_IMAGE.type, fragmentManager, mutableList[0]?.realPath ?: ""
        ) {
            // The upload callback gets the remote path, which is sent with the local item's width
            // and height.
            setImageMessage(
                it,
                mutableList[0].width,
                mutableList[0].height
            )
        }
    }

    /**
     * Image messages use kind 2 and carry an ImageMessage JSON body, with the local send time
     * taken from Joda's now.
     */
    fun setImageMessage(path: String, width: Int, height: Int) {
        val messageInfo = initChat(2)
        messageInfo.content = ImageMessage(path, width, height).toJson()
        val chatMessage = ChatMessage().apply {
            targetId = user?.userId ?: 0
            head = 2
            sending = true
            body = messageInfo.toJson()
            time = DateTime.now().millis
        }
        sendMessage(chatMessage)
    }

    fun setTextMessage(text: String) {
        //判断用户输入内容是否为空
        if (text.isEmpty()) {
            toast("不能发送空消息")
            return
        }
        // Text messages use kind 1 in the envelope, while the row's head is 2 as for images.
        val messageInfo = initChat(1)
        messageInfo.content = TextMessage(text).toJson()
        val chatMessage = ChatMessage().apply {
            targetId = user?.userId ?: 0
            head = 2
            sending = true
            body = messageInfo.toJson()
            time = System.currentTimeMillis()
        }
        sendMessage(chatMessage)
    }

    /**
     * The row is added first, so it shows as sending and is forced to the bottom before the socket
     * answers.
     */
    fun sendMessage(chat: ChatMessage) {
        addMessage(chat, true)
        sendSocketChat(chat)
    }

    /**
     * Marks every stored message from this peer as read; the result and any error are ignored.
     */
    fun setReadData() {
        requestMix({
            messageService.readAllMsg(user?.userId ?: 0)
        }, {
            success {
            }
            error {

            }
            complete {

            }
        })
    }

    /**
     * The stored job lets onDismiss cancel this load. The callback runs only for a non-null
     * result, and hasMore is true when the page is non-empty; errors are shown as a toast.
     */
    fun loadData(success: ((MutableList<ChatMessage>?, Boolean) -> Unit)? = null){
        loadJob = requestMix({
            loadMessage(-1)
        }, {
            this.success {
                data?.let {
                    success?.invoke(it, it.isNotEmpty())
                }
            }
            error { throwable ->
                toast(errorMsg ?: "")
                throwable.printStackTrace()
            }
            complete {
            }
        })
    }

    fun ready() {
        setTitle()
        // An empty first page fills nothing and never calls enterGroupSuccess, so no paging helper
        // is created.
        loadData { it,hasMore->
            if(!it.isNullOrEmpty()){
                list.addAll(it)
                adapter.setMessageData(false,it)
                enterGroupSuccess(hasMore)
            }
        }
        isFollowUser()
    }

    /**
     * Appends unread messages to the adapter and not to list, jumps to the bottom and then marks
     * them read. tempList is cleared on each call, so it holds only the latest batch.
     */
    fun loadNewData() {
        requestMix({
            loadNewMessage()
        }, {
            success {
                data?.let {
                    tempList.clear()
                    tempList.addAll(it)
                    addMessage(tempList, true)
                    scrollToBottom()
                    setReadData()
                }
            }
            error { throwable ->
                toast(errorMsg ?: "")
                throwable.printStackTrace()
            }
            complete {
            }
        })
    }

    suspend fun loadNewMessage(): MutableList<ChatMessage>? {
        return messageService.getUserUnReadMessageList(user?.userId ?: 0)
    }

    /**
     * Replaces the stored last message of the conversation keyed by sessionId, or -1 when
     * sessionId is null.
     */
    fun updateUserChatLastMessage(chatMessage: ChatMessage) {
        requestMix({
            messageService.updateLastMessage(chatMessage.sessionId ?: -1, chatMessage)
        }, {
            success {}
            error {

            }
            complete {

            }
        })
    }

    /**
     * Creates the conversation summary row for the current user and peer, using the message's
     * time.
     */
    fun insertUserChatLastMessage(chatMessage: ChatMessage) {
        requestMix({
            messageService.insertUserChatMessage(
                ChatMessageWrap(
                    sessionId = chatMessage.sessionId ?: -1,
                    userId = getUserId(),
                    user = user,
                    time = chatMessage.time,
                    chatMessage = chatMessage
                )
            )
        }, {
            success {}
            error { }
            complete { }
        })
    }

    /**
     * Final step of storing a sent message: an existing summary for the session is updated,
     * otherwise a new one is inserted.
     */
    fun insertUserChatMessage(chatMessage: ChatMessage) {
        requestMix({
            messageService.getCurUserChatMessage(chatMessage.sessionId ?: -1)
        }, {
            success {
                if (data == null) {
                    insertUserChatLastMessage(chatMessage)
                } else {
                    updateUserChatLastMessage(chatMessage)
                }
            }
            error { }
            complete { }
        })
    }

    /**
     * First step of the store chain; only a successful insert goes on to the summary, and failures
     * are silent.
     */
    fun insertMessage(chatMessage: ChatMessage) {
        requestMix({
            messageService.insertMessageDao(chatMessage)
        }, {
            success {
                insertUserChatMessage(chatMessage)
            }
            error { }
            complete { }
        })
    }

    //收到聊天消息通知
    fun onReceiveLiveEvent() {
        // The observer follows lifecycleOwner rather than the popup, so the isShow check keeps a
        // dismissed popup from reloading.
        LiveEventBus.get(LiveBusEvent::class.java)
            .observe(lifecycleOwner, object : Observer<LiveBusEvent> {
                override fun onChanged(busEvent: LiveBusEvent) {
                    when (busEvent.type) {
                        LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE -> {
                            if (this@RoomChatDialog.isShow()) {
                                loadNewData()
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Other screens get a read-count refresh on close, and the keyboard is closed.
     */
    override fun dismiss() {
        super.dismiss()
        LiveEventBus.get(LiveBusEvent::class.java)
            .post(LiveBusEvent(LiveBusEvent.LiveBusEventType.REFRESH_READ_COUNT, true))
        ComponentUtil.closeKeyboard(activity)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancels the initial load so its callback cannot touch the views after dismissal.
        loadJob?.cancel()
    }
}
