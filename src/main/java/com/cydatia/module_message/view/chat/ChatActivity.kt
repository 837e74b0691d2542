/*
 * Shows a one-to-one chat screen that is opened through the router with a target user, and sends
 * and receives messages for that user. Setup runs through the base activity hooks: getData injects
 * the routed user and fromType into the view model, initView wires the list, keyboard and bottom
 * input bar, observe reacts to view-model LiveData, and ready loads the history. Outgoing text and
 * images go to the view model, which emits a message that is appended to the adapter and pushed
 * through the socket. The socket callback then marks that same message sent or failed and
 * refreshes its row. Older history loads on scroll through an auto-load helper created after the
 * first load, and incoming messages arrive as a live-bus event that triggers loadNewData.
 */
package com.cydatia.module_message.view.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_message.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hlj_download.upload.model.FileType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.string
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.post
import com.yc.baselibrary.ext.showTopPopup
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.upload.UpLoad
import com.yc.baselibrary.utils.SoftKeyboardHelper
import com.yc.baselibrary.view.IListLoadProcess
import com.yc.baselibrary.view.LoadListStatus
import com.yc.baselibrary.view.RecycleViewAutoLoadMore
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.dialog.TopDialog
import com.yc.baselibrary.view.isBottom
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.baselibrary.widget.image.ImagePath
import com.yc.baselibrary.widget.recycler.VItemDecoration
import com.yc.module_base.LiveSession
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.MessageReqData
import com.yc.module_base.ext.getUserId
import com.yc.module_base.ext.inject
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.ChatBottomView
import com.yc.module_base.view.chat.adapter.ChatAdapter
import com.yc.module_base.websocket.DiaochanSocket

/**
 * Implements the bottom bar and adapter callbacks, so send, image-pick, resend and preview actions
 * all come back into this activity.
 */
@Route(path = "/module_message/chat_activity")
class ChatActivity : BaseActivity<ChatVm>(), ChatBottomView.OnClickIconListener,
    ChatAdapter.OnChatClickListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val PERMISSION_REQ = 1
    /**
     * Every entry must be granted before the gallery opens, as checked by permissionArrayGranted.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Created on first use; it holds the message list shared by addMessage, setMessageData and the
     * socket callbacks.
     */
    internal val adapter by threadUnsafeLazy { ChatAdapter() }
    /**
     * Stays null until a non-empty history load reaches enterGroupSuccess, so scrolling up loads
     * nothing before then.
     */
    private var autoLoadBefore: RecycleViewAutoLoadMore? = null

    /**
     * Filled by inject in getData from the routed extras under this key, then copied into the view
     * model.
     */
    @Autowired(name = "/module_message/user")
    @JvmField
    var user: User? = null

    /**
     * When it is 1, pressing back also opens the live room route.
     */
    @Autowired(name = "from_type")
    @JvmField
    var fromType = 0;
    /**
     * Keeps the permission explanation popup so it can be dismissed once the permission result
     * arrives.
     */
    var dialog: TopDialog? = null;
    /**
     * Returning true enables onReceiveLiveEvent below.
     */
    override fun isSupportLiveBus(): Boolean {
        return true
    }

    /**
     * Takes the bottom check before adding the batch, so the list follows new rows only if the
     * user was already at the end. The 50 ms delay lets the new rows lay out before scrolling.
     */
    private fun addMessage(chats: List<ChatMessage>, forceToBottom: Boolean = false) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val isBottom = recyclerView.isBottom()
        if (adapter.addChatList(chats)) {
            if (isBottom) {
                this.postDelay(50) {
                    scrollToBottom(true)
                }
            }
        }
    }

    /**
     * Single-message version; forceToBottom scrolls even when the user had scrolled up, which
     * keeps a message the user just sent in view. Nothing scrolls when addChat returns false.
     */
    private fun addMessage(chat: ChatMessage, forceToBottom: Boolean = false) {
        val isBottom = findViewById<RecyclerView>(R.id.recyclerView).isBottom()
        if (adapter.addChat(chat)) {
            if (isBottom || forceToBottom) {
                this.postDelay(50) {
                    scrollToBottom(true)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        //监听软键盘的监听
        SoftKeyboardHelper(findViewById<ConstraintLayout>(R.id.main), true).setSoftKeyboardStateListener(object :
            SoftKeyboardHelper.SoftKeyboardListener {
            override fun onSoftKeyboard(isOpen: Boolean, keyboardHeight: Int) {
                // Ignored unless this chat screen is the current activity, so keyboard changes on
                // another screen do not move this bottom bar.
                if (ActivityManager.getCurrentActivity() !is ChatActivity) return
                if (isOpen) {
                    findViewById<ChatBottomView>(R.id.chatBottom)
                        .softOpenStatus(keyboardHeight)
                } else {
                    findViewById<ChatBottomView>(R.id.chatBottom)
                        .softCloseStatus(keyboardHeight)
                }
            }
        })
        // Lifting a finger on the list hides the keyboard or panel; returning false leaves the
        // event to the list so scrolling still works.
        findViewById<RecyclerView>(R.id.recyclerView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                findViewById<ChatBottomView>(R.id.chatBottom).onHideImm()
            }
            false
        }
        findViewById<ChatBottomView>(R.id.chatBottom).setOnClickIconListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).bind(
            adapter,
            null,
            false,
            null,
            null,
            VItemDecoration(bottom = getDp(2), left = getDp(14))
        )
        adapter.setChatClickListener(this)
        // When the list shrinks, for example bottom going from 1800 to 1200 as the keyboard opens,
        // it scrolls by 1800 - 1200 = 600 so the rows that were visible stay in view. When not at
        // the bottom it also scrolls by the difference, which is negative if the list grew.
        findViewById<RecyclerView>(R.id.recyclerView)
            .addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (findViewById<RecyclerView>(R.id.recyclerView).childCount > 0) {
                    if (oldBottom > bottom || !findViewById<RecyclerView>(R.id.recyclerView).isBottom()) {
                        findViewById<RecyclerView>(R.id.recyclerView)
                            .scrollBy(0, oldBottom - bottom)
                    }
                }
            }
        findViewById<TextView>(R.id.tvFollow).setOnClickListener(View.OnClickListener {
            //关注
            viewModel.followUser()
        })
        // Goes through onBackPressed so the fromType handling there also applies to the back icon.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(View.OnClickListener {
            this.onBackPressed()
        })
    }

    override fun observe() {
        // A message the user composed is shown at the bottom first and then sent over the socket;
        // its row is updated later by the send callback.
        viewModel.getSendMessage().observe(this, Observer {
            addMessage(it, true)
            sendSocketChat(it)
        })
        // New messages fetched after a live-bus notice sit in the view model's temp list;
        // afterwards the list jumps to the end without animation.
        viewModel.getLoadNewMessage().observe(this, Observer {
            addMessage(viewModel.getTempList(), true)
            scrollToBottom(false)
        })
        // Forwarded as a live-bus event so that listeners outside this screen can refresh unread
        // counts.
        viewModel.isUpdateUnReadMessage().observe(this, Observer {
            postLiveEvent(LiveBusEvent.LiveBusEventType.UPDATE_UNREAD_MESSAGE)
        })
        viewModel.isUpdateMessage().observe(this, Observer {
            postLiveEvent(LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE)
        })
        // A user with id 999 never gets the follow button; for anyone else it is visible only
        // while followed is false or null.
        viewModel.isFollow().observe(this, Observer {
            if (viewModel.getUser()?.userId != null && viewModel.getUser()?.userId == 999.toLong()) {
                //小编
                findViewById<TextView>(R.id.tvFollow).toGone()
            } else {
                if (viewModel.getUser()?.followed ?: false) {
                    findViewById<TextView>(R.id.tvFollow).toGone()
                } else {
                    findViewById<TextView>(R.id.tvFollow).toVisible()
                }
            }
        })
    }

    /**
     * setTitle runs before the load, so it uses the user that getData passed in. An empty or null
     * history returns early, so neither enterGroupSuccess nor the load-more helper run.
     */
    override fun ready() {
        setTitle()
        //主动拉去最新消息
        viewModel.loadData { list, noMore ->
            if (list.isNullOrEmpty()) return@loadData
            adapter.setMessageData(false, list)
            enterGroupSuccess(noMore)
        }
        viewModel.isFollowUser()
    }

    override fun getLayoutId(): Int {
        return R.layout.module_message_chat_activity
    }

    /**
     * The base activity uses this root layout as the area for its loading state.
     */
    override fun getRegisterLoading(): Any {
        return findViewById<ConstraintLayout>(R.id.main)
    }

    override fun getData(intent: Intent?) {
        // inject must run first so user and fromType hold the routed values before setValue passes
        // them to the view model.
        inject(this)
        setValue("/module_message/user" to user)
        setValue("from_type" to fromType)
    }

    /**
     * Default back handling runs first; with fromType 1 the live room is then opened with a
     * slide-in-from-bottom animation and this screen is finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromType == 1) {
            navigationTo("/module_live/room_activity", onBackPressedAction = {})
            overridePendingTransition(
                R.anim.anim_slide_in_bottom,
                R.anim.no_anim
            )
            finish()
        }
    }

    /**
     * Targets the last adapter index, so with 5 items it scrolls to position 4.
     */
    private fun scrollToBottom(smooth: Boolean) {
        if (smooth) {
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(
                findViewById<RecyclerView>(
                    R.id.recyclerView
                ).adapter!!.itemCount - 1
            )
        } else {
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(
                findViewById<RecyclerView>(
                    R.id.recyclerView
                ).adapter!!.itemCount - 1
            )
        }
    }

    /**
     * The list is hidden while it jumps to the bottom so the first frame does not show the top of
     * the history; post defers the jump until the new data is laid out. The load-more helper is
     * created once and is then told whether older pages remain.
     */
    private fun enterGroupSuccess(noMore: Boolean) {
        postLiveEvent(LiveBusEvent.LiveBusEventType.REFRESH_READ_COUNT)
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        post {
            scrollToBottom(false)
            if (autoLoadBefore == null) {
                initLoadView()
            }
            autoLoadBefore?.updateNoMoreUpdate(noMore)
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
    }

    private fun initLoadView() {
        autoLoadBefore =
            RecycleViewAutoLoadMore.Builder(findViewById<RecyclerView>(R.id.recyclerView), true)
                .hideNoMore()
                .builder()
        autoLoadBefore!!.setListLoadProcess(object : IListLoadProcess {
            // Each load request from the helper passes its status object on to loadMoreMsg.
            override fun loadData(refresh: Boolean, listStatus: LoadListStatus) {
                viewModel.loadMoreMsg(listStatus)
            }
        })
    }

    private fun setTitle() {
        // Id 999 gets a fixed title; any other user shows their nickname, or nothing when the user
        // is null.
        if (viewModel.getUser()?.userId != null && viewModel.getUser()?.userId == 999.toLong()) {
            //小编
            findViewById<TextView>(R.id.tvName).text = "红桃助手"
        } else {
            findViewById<TextView>(R.id.tvName).text = viewModel.getUser()?.nickName
        }
    }

    /**
     * 发送消息到服务器
     */
    private fun sendSocketChat(chat: ChatMessage) {
        // Every callback below changes this same chat object, so notifyChatChange refreshes its
        // existing row instead of adding a new one.
        DiaochanSocket.INSTANCE.sendChatMessage(chat, false,
            object : DiaochanSocket.SendCallbackListener {
                override fun onSuccess(socketMsg: MessageReqData?) {
                    // Stamps the server seqId and time, 0 when absent, fills the owner and session
                    // ids, marks it read and stores it. A failure while storing is only printed,
                    // and the row is still marked as sent.
                    try {
                        chat.seqId = socketMsg?.seqId ?: 0L
                        chat.time = socketMsg?.time ?: 0L
                        chat.fromId = com.yc.module_base.ext.getUserId()
                        chat.userId = com.yc.module_base.ext.getUserId()
                        chat.read = 1
                        chat.sessionId = chat.targetId
                        viewModel.insertMessage(chat)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    chat.sending = false
                    chat.error = false
                    adapter.notifyChatChange(chat)
                }

                override fun onFailure(socketMsg: MessageReqData?) {
                    try {
                        // Keeps any server seqId and marks the message failed, which lets its row
                        // offer a resend through onAgainSend.
                        chat.seqId = socketMsg?.seqId ?: 0L
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    chat.sending = false
                    chat.error = true
                    adapter.notifyChatChange(chat)
                }

                override fun onLevelError() {
                    // Marks the message failed and closes the input, then offers a dialog whose
                    // confirm opens the wallet route; cancel only closes it.
                    chat.sending = false
                    chat.error = true
                    adapter.notifyChatChange(chat)
                    findViewById<ChatBottomView>(R.id.chatBottom).hideInput()
                    showDialogSample(this@ChatActivity, "VIP等级不足,请先充值") {
                        confirmText("充值")
                        confirmColor(R.color.colorPrimary)
                        cancelText("不用了")
                        confirm {
                            this@ChatActivity.navigationTo("/module_me/wallet_activity")
                        }
                        cancel { }
                    }
                }

            }
        )
    }

    /**
     * 发送消息
     */
    override fun sendTextMessage(text: String) {
        viewModel.setTextMessage(text)
    }

    /**
     * 发送图片
     */
    override fun sendImage() {
        // Picking an image always passes through the permission check first.
        checkPermissions()
    }

    /**
     * 通知ChatBottomView隐藏内容
     */
    override fun onItemClick() {
        findViewById<ChatBottomView>(R.id.chatBottom).onHideImm()
    }

    /**
     * 消息Item重新发送
     */
    override fun onAgainSend(chat: ChatMessage?, pos: Int) {
        if (chat == null) return
        // Resending reuses the existing chat object, so the send callbacks update the same row.
        sendSocketChat(chat)
    }

    /**
     * 预览图片
     */
    override fun onImageItemClick(imagePath: String) {
        // Builds a one-item list from the resolved path and opens the external preview at index 0.
        val media = LocalMedia().apply {
            path = ImagePath.buildPath(imagePath).path()
        }
        // Sets the shared image engine before the preview opens.
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        PictureSelector.create(this).externalPicturePreview(
            0,
            "",
            arrayListOf<LocalMedia>().apply {
                this.add(media)
            },
            0
        )
    }

    override fun onPause() {
        super.onPause()
        // Closes the input whenever the screen leaves the foreground.
        findViewById<ChatBottomView>(R.id.chatBottom).hideInput()
    }

    private fun permissionArrayGranted() =
        PERMISSIONS.all { permissionGranted(it) }

    private fun permissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    //去选择
    fun gotoCertified() {
        // Opens the gallery for a single image with no crop; the result comes back in
        // onActivityResult under request code 188.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .enableCrop(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(188)
    }

    fun checkPermissions() {
        // If any permission is missing it requests all of them and shows the explanation popup at
        // the same time; otherwise the gallery opens directly.
        if (permissionArrayGranted().not()) {
            ActivityCompat.requestPermissions(
                this,
                PERMISSIONS,
                PERMISSION_REQ
            )
            dialog = showTopPopup(
                this,
                string(R.string.camera_permission_usage_instructions_str),
                string(R.string.camera_permission_usage_instructions_des)
            )
        } else {
            gotoCertified()
        }
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        if (liveBusEvent.type == LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE) {
            // Incoming-message notices reload new data, which then reaches the list through the
            // getLoadNewMessage observer.
            viewModel.loadNewData()
        }
    }

    override fun finish() {
        // Every close path, including the back handling above, posts a read-count refresh before
        // finishing.
        postLiveEvent(LiveBusEvent.LiveBusEventType.REFRESH_READ_COUNT)
        super.finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ) {
            // Checks the current permission state rather than grantResults; the popup is dismissed
            // in both branches.
            if (permissionArrayGranted()) {
                dialog?.dismissDialog()
                gotoCertified()
            } else {
                toast("应用未给予必要权限")
                dialog?.dismissDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 188 is handled. The first picked file is
        // uploaded, and when the upload completes, the value passed to the upload callback,
        // together with the picked image's width and height, becomes an image message.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val list = PictureSelector.obtainMultipleResult(data)
                    if (list.isNullOrEmpty().not()) {
                        UpLoad().simpleUpLoadSingle(
                            this,
                            LiveSession.userId,
                            FileType.HEADER_IMAGE.type,
                            supportFragmentManager,
                            list[0]?.realPath ?: ""
                        ) {
                            viewModel.setImageMessage(it, list[0].width, list[0].height)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
