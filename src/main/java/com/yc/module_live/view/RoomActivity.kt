/*
 * Runs a live voice room screen. It reads the room and room list from the route extras, stacks a
 * voice fragment and a main UI fragment, and sends the enter-room request over the socket. Server
 * socket messages arrive in onReceiveLiveEvent and are parsed by message id into models. Their
 * data is written into viewModel.room, then handed either to VoiceFragment (channel, mic seat,
 * camera, video push) or to RoomMainFragment through updateRoomUI with an integer type code.
 * curRoomId is zeroed on exit, jump or switch, and is set again only by the enter-room reply. The
 * back key turns the room into an EasyFloat window and finishes the activity; clicking that window
 * reopens the room.
 */
package com.yc.module_live.view

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.showDialogSample
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.umeng.socialize.UMShareAPI
import com.xueyu.kotlinextlibrary.dp
import com.yc.baselibrary.event.EventType
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.utils.SoftKeyboardHelper
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.SendSocket
import com.yc.module_base.arouter.MeRouter
import com.yc.module_base.ext.inject
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.ext.userId
import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.Gift
import com.yc.module_base.model.MicHeat
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomPkData
import com.yc.module_base.model.SocketMsg
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffectType
import com.yc.module_base.pb.ChangeMicOrderRes
import com.yc.module_base.pb.ChangeRoomBackgroundRes
import com.yc.module_base.pb.ChangeRoomLayoutRes
import com.yc.module_base.pb.EnterRoomReply
import com.yc.module_base.pb.LoadUserListRes
import com.yc.module_base.pb.MicLockRes
import com.yc.module_base.pb.MicUnLockRes
import com.yc.module_base.pb.MicUpRes
import com.yc.module_base.pb.NoticeChangeMicOrder
import com.yc.module_base.pb.NoticeInviteMicUp
import com.yc.module_base.pb.NoticeMicLocked
import com.yc.module_base.pb.NoticeMicUnLocked
import com.yc.module_base.pb.NoticeUserMicDown
import com.yc.module_base.pb.NoticeUserMicUp
import com.yc.module_base.pb.NotifyApplyMicUp
import com.yc.module_base.pb.NotifyChangeAppStatus
import com.yc.module_base.pb.NotifyChangeRoomBackground
import com.yc.module_base.pb.NotifyChangeRoomLayout
import com.yc.module_base.pb.NotifyChatBan
import com.yc.module_base.pb.NotifyEndRoomPk
import com.yc.module_base.pb.NotifyEnterRoom
import com.yc.module_base.pb.NotifyInviteVideoShow
import com.yc.module_base.pb.NotifyLeaveRoom
import com.yc.module_base.pb.NotifyLevelChange
import com.yc.module_base.pb.NotifyLuckyWinBarrage
import com.yc.module_base.pb.NotifyLuxuryGiftBarrage
import com.yc.module_base.pb.NotifyMicHeatChange
import com.yc.module_base.pb.NotifyOptMicUpApply
import com.yc.module_base.pb.NotifyPlatBarrage
import com.yc.module_base.pb.NotifyRecCenter
import com.yc.module_base.pb.NotifyRemoveRoomMember
import com.yc.module_base.pb.NotifyRoomPkHeat
import com.yc.module_base.pb.NotifyRoomUserKick
import com.yc.module_base.pb.NotifySayText
import com.yc.module_base.pb.NotifySendBlindBox
import com.yc.module_base.pb.NotifySendBlindBoxBarrage
import com.yc.module_base.pb.NotifySendGift
import com.yc.module_base.pb.NotifySendMicSticker
import com.yc.module_base.pb.NotifySetMicSilence
import com.yc.module_base.pb.NotifySetRoomMember
import com.yc.module_base.pb.NotifySohaTreasureBarrage
import com.yc.module_base.pb.NotifySohaWinBarrage
import com.yc.module_base.pb.NotifyStartRoomPk
import com.yc.module_base.pb.NotifyStartVideoShow
import com.yc.module_base.pb.NotifyUpdateRoomProfile
import com.yc.module_base.pb.NotifyUserAssetChange
import com.yc.module_base.pb.OptMicUpApplyRes
import com.yc.module_base.pb.RefreshUserListRes
import com.yc.module_base.pb.RoomUserKickRes
import com.yc.module_base.pb.SayTextRes
import com.yc.module_base.pb.SendBackpackGiftRes
import com.yc.module_base.pb.SendGiftRes
import com.yc.module_base.pb.ShotPlatBarrageRes
import com.yc.module_base.pb.UpdateRoomProfileRes
import com.yc.module_base.utils.RoomManager
import com.yc.module_live.R
import com.yc.module_live.listener.LiveDialogFragmentListener
import com.yc.module_live.model.Barrage
import com.yc.module_live.model.BarrageType
import com.yc.module_live.model.Chat
import com.yc.module_live.model.RoomUserSilence
import com.yc.module_live.view.live.LiveFragment
import com.yc.module_live.view.main.RoomMainFragment
import com.yc.module_live.view.preview.LiveDialogFragment
import com.yc.module_live.view.user.UserViewActivity
import com.yc.module_live.view.voice.VoiceFragment
import com.yc.module_live.widget.RoomSlideLayout
import kotlin.jvm.JvmField

@Route(path = "/module_live/room_activity")
class RoomActivity : BaseActivity<RoomVm>(), LiveDialogFragmentListener {

    @JvmField
    @Autowired(name = "room_info")
    var room: Room? = null

    /**
     * Room list from the room_list extra, handed to the view model in getData. RoomSlideLayout
     * swipes through the view model's roomList to pick neighbouring rooms.
     */
    @JvmField
    @Autowired(name = "room_list")
    var anchorList: ArrayList<Room>? = null

    /**
     * Extra is_float, passed to the view model in getData. enterRoom and the reconnect dialogs
     * send viewModel.isFloat as the flag of SendSocket.enterRoom, and the enter reply copies it
     * into the new Room's floatEnterRoom.
     */
    @JvmField
    @Autowired(name = "is_float")
    var isFloat: Boolean = false

    /**
     * Main room UI. It stays null until addMainFragment finds a room, and updateRoomUI drops every
     * update while it is null.
     */
    var roomMainFragment: RoomMainFragment? = null
    /**
     * Id of the room this activity has actually entered. It is set from the enter-room reply
     * (4001) and zeroed by jumpRoom, switchRoom, exit and exitEasyFloat, so 0 means no confirmed
     * room.
     */
    var curRoomId: Long = 0L

    /**
     * Broadcast preview fragment. startPreview creates it and endLive removes and clears it, so it
     * is null whenever no preview is on screen.
     */
    private var liveFragment: LiveFragment? = null

    private var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null

    private var hasBind: Boolean = false

    /**
     * Audio and video side of the room (channel, mic seat, camera, push). It is created once in
     * addVoiceFragment and reused across room switches through its switchRoom.
     */
    var voiceFragment: VoiceFragment? = null

    /**
     * Start dialog shown over the preview. This activity is set as its listener, which is how its
     * start action reaches onStartLive.
     */
    private var liveWaitFragment: LiveDialogFragment? = null

    /**
     * Keyboard watcher attached to the slide layout in initView; the field keeps it referenced for
     * the life of the activity.
     */
    private var softKeyboardHelper: SoftKeyboardHelper? = null

    /**
     * Read from LiveSession on every access, so it reflects the logged-in user at that moment.
     * Every "is this the current user" check below compares against it.
     */
    private val userId: Long @JvmName("loginUserId") get() = LiveSession.userId

    override fun getLayoutId(): Int {
        return R.layout.module_room_activity
    }

    override fun getData(intent: Intent?) {
        inject()
        setValue("room_info" to room)
        setValue("room_list" to anchorList)
        setValue("is_float" to isFloat)
    }

    /**
     * Builds the room screen in a fixed order: keyboard watcher, room pager, voice fragment, main
     * fragment (which also sends the enter request), then the slide listener and gift loading.
     */
    override fun initView() {
        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val roomSlideLayout = findViewById<RoomSlideLayout>(R.id.roomSlideLayout)
        softKeyboardHelper = SoftKeyboardHelper(roomSlideLayout, true).apply {
            setSoftKeyboardStateListener(object : SoftKeyboardHelper.SoftKeyboardListener {
                override fun onSoftKeyboard(isOpen: Boolean, keyboardHeight: Int) {
                    // Keyboard changes are forwarded only while this activity or UserViewActivity
                    // is in front. Open sends type 33 with the keyboard height and close sends 34;
                    // for example, opening an 800 px keyboard gives updateRoomUI(33, 800).
                    when (ActivityManager.currentActivity) {
                        is RoomActivity, is UserViewActivity -> {
                            updateRoomUI(if (isOpen) 33 else 34, keyboardHeight)
                        }
                    }

                }
            })
        }
        // The list may be null; the starting index is set only for a non-empty list. indexOf uses
        // Room equality, so with rooms [A, B, C] and room B the index is 1, and a room missing
        // from the list yields -1.
        roomSlideLayout.setRoomList(viewModel.roomList)
        if (!viewModel.roomList.isNullOrEmpty()) {
            roomSlideLayout.setRoomIndex(viewModel.roomList!!.indexOf(viewModel.room))
        }
        // The voice fragment is added before the main fragment, and addMainFragment also calls
        // enterRoom. If viewModel.room is null, neither fragment is added and enterRoom finishes
        // the activity.
        addVoiceFragment()
        addMainFragment()
        roomSlideLayout.setOnSlideListener(object : RoomSlideLayout.OnSlideListener {
            override fun switchAnchor(index: Int) {
                // Switching is refused while the current user holds a mic seat. isUpMicUser then
                // returns a non-null User, a toast is shown, and the null room makes switchRoom
                // return early. Otherwise the room at the swiped index is taken from the view
                // model's list.
                val room: Room? = if (viewModel.room?.isUpMicUser(userId) != null) {
                    toast("正在麦上，无法切换房间")
                    null
                } else {
                    viewModel.roomList?.get(index)
                }
                switchRoom(room)
            }

            // Paging is a no-op, so only the list given at launch can be swiped through.
            override fun loadNextPage() {
            }

        })
        // If the session's current room id differs from this room (0 after an exit, or another
        // room's id), the voice fragment leaves whatever channel it holds. The enter reply later
        // joins this room's channel.
        if (LiveSession.curRoomId != viewModel.room?.roomId) {
            voiceFragment?.leaveChannel()
        }
        // Gift data is requested once per activity here; package gift info is requested again on
        // every enter reply.
        viewModel.iniGift()
    }

    /**
     * Adds a fresh LiveFragment into videoContainer1, tagged with its class name.
     * commitAllowingStateLoss lets this run even after state has been saved, at the cost that the
     * add can be lost if the activity is recreated.
     */
    private fun addLivePreview() {
        liveFragment = LiveFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.videoContainer1, liveFragment!!, LiveFragment::class.java.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * Called only from initView. With no room nothing is added and voiceFragment stays null, so
     * every voiceFragment?. call below becomes a no-op.
     */
    fun addVoiceFragment() {
        viewModel.room?.let {
            voiceFragment = VoiceFragment.newInstance(it)
            supportFragmentManager.beginTransaction().add(R.id.videoContainer, voiceFragment!!)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * enterRoom runs even when no room exists; in that case it is what closes the activity.
     */
    fun addMainFragment() {
        viewModel.room?.let {
            roomMainFragment = RoomMainFragment.newInstance(it)
            supportFragmentManager.beginTransaction().add(R.id.mainContainer, roomMainFragment!!)
                    .commitAllowingStateLoss()
        }
        enterRoom()
    }

    /**
     * Reached from a click on the floating window. The window is force-dismissed first, then
     * RoomManager restarts the room screen with the current room, the room list and true as its
     * last argument.
     */
    @SuppressLint("ServiceCast")
    fun gotoCurRoom() {
        EasyFloat.dismiss(null, true)
        RoomManager.start(this, viewModel.room, viewModel.roomList, true)
    }

    /**
     * Moves to another room with one jump request instead of a leave followed by an enter. The old
     * room id is read for the request before viewModel.room is replaced, so the order of the last
     * two statements matters; swapped, the new id would be sent twice. Null room ids are sent as
     * 0.
     */
    fun jumpRoom(room: Room?) {
        if (room == null) {
            return
        }
        voiceFragment?.switchRoom(room)
        roomMainFragment?.let {
            if (it.isAdded) {
                it.updateRoomUI(8, room)
            }
        }
        curRoomId = 0L
        SendSocket.jumpRoom(room.roomId
                ?: 0L, viewModel.room?.roomId ?: 0L)
        viewModel.room = room
    }

    /**
     * 房间UI信息刷新
     */
    private fun updateRoomUI(type: Int, any: Any) {
        // Single funnel from the socket handlers to RoomMainFragment. The int selects the update
        // and any carries its payload, for example (54, online) after each join or leave. Updates
        // that arrive before the fragment exists are dropped, not queued.
        if (roomMainFragment == null) {
            return
        }
        roomMainFragment!!.updateRoomUI(type, any)
    }

    /**
     * Full teardown in a fixed order. The server is told first, then the session room id is reset
     * to 0, so a later initView or enter reply no longer matches this room. Next the voice channel
     * is left and a video show owned by this user is ended. Only then is the float closed and the
     * activity finished.
     */
    fun exit() {
        SendSocket.leaveRoom()
        LiveSession.curRoomId = 0L
        LiveSession.closeLocalVoice = true
        curRoomId = 0L
        voiceFragment?.leaveChannel()
        // Only the user currently set as the video mic user sends endVideoShow; for anyone else
        // the local video is just stopped on the next line.
        if (viewModel.room?.videoMicUser?.userId == userId) {
            SendSocket.endVideoShow()
        }
        voiceFragment?.endLive()
        EasyFloat.dismiss(null, true)
        ActivityManager.removeSingleInstance()
        finish()
    }

    /**
     * Like exit, but it does not send leaveRoom and does not leave the voice channel. showFloat
     * calls it right before opening the floating window.
     */
    fun exitEasyFloat() {
        curRoomId = 0L
        EasyFloat.dismiss(null, true)
        ActivityManager.removeSingleInstance()
        finish()
    }

    /**
     * isShareInfo only acts as a signal; its value is ignored. The data is read from
     * viewModel.shareInfo and forwarded as type 46 when non-null.
     */
    override fun observe() {
        viewModel.isShareInfo.observe(this, Observer {
            if (viewModel.shareInfo != null) {
                updateRoomUI(46, viewModel.shareInfo!!)
            }
        })
    }

    /**
     * Sends the enter request for viewModel.room. A missing room or roomId becomes 0, which aborts
     * with a toast and finishes the activity instead of sending. The password may be null, and
     * isFloat defaults to false.
     */
    fun enterRoom() {
        val rid = viewModel.room?.roomId ?: 0L
        if (rid == 0L) {
            toast("房间进入失败")
            finish()
            return
        }
        val pwd = viewModel.room?.pwd
        val isFloat = viewModel.isFloat ?: false
        SendSocket.enterRoom(rid, pwd, isFloat)
    }

    /**
     * Switches rooms by leaving, then entering again after a delay. viewModel.room is replaced
     * first, so the fragments and any socket message handled meanwhile see the new room, and
     * curRoomId stays 0 until that room's enter reply. The enter request goes out 400 ms after the
     * leave and always sends isFloat false.
     */
    fun switchRoom(room: Room?) {
        if (room == null) {
            return
        }
        viewModel.room = room
        voiceFragment?.switchRoom(room)
        roomMainFragment?.let {
            if (it.isAdded) {
                it.updateRoomUI(8, room)
            }
        }
        SendSocket.leaveRoom()
        curRoomId = 0L
        postDelay(400L) {
            SendSocket.enterRoom(room.roomId ?: 0L, room.pwd, false)
        }
    }

    /**
     * Entry point for bus events. Lifecycle events report the background state to the server.
     * LIVE_SOCKET carries a SocketMsg whose msgId picks a branch, and each branch parses content
     * with the matching protobuf parser. The other events are connection, account and video
     * commands; unknown ids and event types are ignored.
     */
    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            EventType.ON_STOP -> {
                SendSocket.isBackground(true)
            }
            EventType.ON_START -> {
                SendSocket.isBackground(false)
            }
            EventType.LIVE_SOCKET -> {
                // A payload of the wrong type gives null, and a null msgId matches no branch
                // below, so the event is dropped.
                val socketMsg = liveBusEvent.any as? SocketMsg
                when (socketMsg?.msgId) {
                    4001 -> {
                        //进入房间
                        SendSocket.loadUserList(0L, 0L)
                        roomMainFragment?.closePwdView()
                        // The reply becomes a brand-new Room and User rather than being merged
                        // into the old room, so state held only on the previous viewModel.room
                        // object is not carried over.
                        val enterRoomReply = EnterRoomReply.parseFrom(socketMsg.content)
                        viewModel.getPackageGiftInfo()
                        viewModel.curIsClose = true
                        val room = Room()
                        room.bufferToRoom(enterRoomReply)
                        val user = User()
                        user.bufferToUser(enterRoomReply)
                        room.curUser = user
                        room.floatEnterRoom = viewModel.isFloat
                        viewModel.room = room
                        // This is the only place curRoomId gets a non-zero value; a reply without
                        // an id leaves it at 0.
                        curRoomId = room.roomId ?: 0L
                        updateRoomUI(1, room)
                        updateRoomUI(3, user)
                        roomMainFragment?.setMicList(room)
                        if (voiceFragment != null) {
                            room.backgroundPic?.let { voiceFragment!!.changeRoomBg(it) }
                            // The current channel is left before joining the new one, so the
                            // client is never joined to two channels at once. A channel already
                            // joined for this same room is kept.
                            if (LiveSession.curRoomId != room.roomId) {
                                voiceFragment!!.leaveChannel()
                                voiceFragment!!.joinChannel(room.channel, room)
                            }
                        }
                        // When the reply has no roomId, this falls back to curRoomId, which the
                        // line above has just set to 0, so the session records 0.
                        LiveSession.curRoomId = room.roomId ?: curRoomId
                        // If the server lists this user on a mic seat, the seat order is copied to
                        // curUser and the voice fragment goes back on mic. needShowOpenVoice is
                        // cleared only when a voice fragment exists, and a null seat order skips
                        // upMic.
                        val userMic: User? = viewModel.room?.isUpMicUser(userId)
                        if (userMic != null) {
                            viewModel.room?.curUser?.micOrder = userMic.micOrder
                            voiceFragment?.let {
                                viewModel.room?.needShowOpenVoice = false
                                userMic.micOrder?.let { it1 -> it.upMic(it1) }
                            }
                        }
                    }
                    4002 -> {
                        //通知进入房间
                        val notifyEnterRoom = NotifyEnterRoom.parseFrom(socketMsg.content)
                        // The online count is stored on the room and also pushed as type 54, the
                        // same pair that every join, leave and member-list message sends.
                        viewModel.room?.online = notifyEnterRoom.online
                        val user = User()
                        user.bufferToUser(notifyEnterRoom.user)
                        val s = "${user.userId}进入房间"
                        updateRoomUI(3, user)
                        updateRoomUI(54, notifyEnterRoom.online)
                    }
                    4006 -> {
                        //刷新房间用户
                        val refreshUserListRes = RefreshUserListRes.parseFrom(socketMsg.content)
                        viewModel.room?.online = refreshUserListRes.online
                        val users = java.util.ArrayList<User>()
                        for (userModel in refreshUserListRes.usersList) {
                            val u = User()
                            u.bufferToUser(userModel)
                            users.add(u)
                        }
                        updateRoomUI(2, users)
                        updateRoomUI(54, refreshUserListRes.online)
                    }
                    4005 -> {
                        //加载房间用户
                        val loadUserListRes = LoadUserListRes.parseFrom(socketMsg.content)
                        val us = java.util.ArrayList<User>()
                        for (userModel in loadUserListRes.usersList) {
                            val u = User()
                            u.bufferToUser(userModel)
                            us.add(u)
                        }
                        updateRoomUI(35, us)
                        updateRoomUI(54, loadUserListRes.online)
                    }
                    4046 -> {
                        //申请上麦应答
                        toast("申请成功")
                        updateRoomUI(63, true)
                    }
                    4016 -> {
                        toast("操作成功")
                    }
                    4047 -> {
                        //申请上麦通知
                        val notifyApplyMicUp = NotifyApplyMicUp.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(notifyApplyMicUp.user)
                        viewModel.room?.insertApplyUserList(user)
                        updateRoomUI(60, true)
                    }
                    // These ids only confirm success with a toast; nothing is parsed or changed.
                    4017, 4023, 4040, 4038 -> {
                        toast("操作成功")
                    }
                    4048 -> {
                        //操作举手上麦处理应答
                        val optMicUpApplyRes = OptMicUpApplyRes.parseFrom(socketMsg.content)
                        // Both this reply and the 4049 notice remove the applicant, so the apply
                        // list is pruned whether the result arrives as this client's reply or as a
                        // notice.
                        viewModel.room?.removeApplyUser(optMicUpApplyRes.target)
                        updateRoomUI(64, true)
                        toast("操作成功")
                    }
                    4049 -> {
                        //接收操作举手上麦处理通知
                        val notifyOptMicUpApply = NotifyOptMicUpApply.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(notifyOptMicUpApply.target)
                        viewModel.room?.removeApplyUser(user.userId)
                        updateRoomUI(62, notifyOptMicUpApply.accept)
                    }
                    4051 -> {
                        //通知用户上麦
                        val noticeUserMicUp = NoticeUserMicUp.parseFrom(socketMsg.content)
                        val userMicModel = User()
                        userMicModel.bufferToUser(noticeUserMicUp.micUser)
                        // Splits by owner. A seat for another user, or one with no user id, goes
                        // into the shared mic list and the main UI. The current user's own seat
                        // updates curUser, fills the owner mic list and puts the voice fragment on
                        // mic with that order. A null micOrder skips the last two of those
                        // own-seat steps.
                        val uid = userMicModel.userId
                        if (uid == null || userId != uid) {
                            viewModel.room?.insertMicList(userMicModel)
                            roomMainFragment?.userUpMic(userMicModel)
                        } else {
                            viewModel.room?.curUser?.micOrder = userMicModel.micOrder
                            userMicModel.micOrder?.let { it1 ->
                                viewModel.room?.insertOwnerMicList(it1)
                            }
                            userMicModel.micOrder?.let { it1 ->
                                voiceFragment?.upMic(it1)
                            }
                        }
                    }
                    4050 -> {
                        //自己上麦
                        val micUpRes = MicUpRes.parseFrom(socketMsg.content)
                        viewModel.room?.insertOwnerMicList(micUpRes.micOrder)
                        voiceFragment?.upMic(micUpRes.micOrder)
                    }
                    4054 -> {
                        //自己下麦
                        voiceFragment?.downMic()
                        roomMainFragment?.ownerDownMic(viewModel.room?.curUser)
                        viewModel.room?.removeOwnerMicList()
                    }
                    4053 -> {
                        //用户收到房间邀请
                        val noticeInviteMicUp = NoticeInviteMicUp.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(noticeInviteMicUp.user)
                        // The invitation is shown as a confirm dialog naming the inviter, and the
                        // listener keeps that User for the answer.
                        showDialogSample(this, "${user.nickName}邀请你上麦", inviteMicUpDialogListener(user))
                    }
                    4055 -> {
                        //通知用户下麦
                        val noticeUserMicDown = NoticeUserMicDown.parseFrom(socketMsg.content)
                        // Every client removes the seat from the room, but only the user being
                        // taken down also stops its own audio through downMic.
                        viewModel.room?.removeMicList(noticeUserMicDown.micOrder)
                        if (userId == noticeUserMicDown.user.userId) {
                            voiceFragment?.downMic()
                        }
                        roomMainFragment?.userDownMic(noticeUserMicDown.micOrder, noticeUserMicDown.user.userId)
                    }
                    4060 -> {
                        //锁麦
                        val mode = MicLockRes.parseFrom(socketMsg.content)
                        // The reply (4060) and the notice (4061) both lock the same seat in the
                        // UI, and unlock (4062/4063) mirrors this. The room model itself is not
                        // changed for locks.
                        roomMainFragment?.lockMic(mode.micOrder)
                    }
                    4061 -> {
                        //麦位锁定
                        val mode = NoticeMicLocked.parseFrom(socketMsg.content)
                        roomMainFragment?.lockMic(mode.micOrder)
                    }
                    4062 -> {
                        //解锁麦位
                        val mode = MicUnLockRes.parseFrom(socketMsg.content)
                        roomMainFragment?.unLockMic(mode.micOrder)
                    }
                    4063 -> {
                        //麦位解锁
                        val mode = NoticeMicUnLocked.parseFrom(socketMsg.content)
                        roomMainFragment?.unLockMic(mode.micOrder)
                    }
                    4052 -> {
                        //邀请上麦应答
                        toast("邀请成功")
                    }
                    4056 -> {
                        toast("操作成功")
                    }
                    4032 -> {
                        //房间布局修改
                        toast("操作成功")
                        // The layout mode's enum number becomes micNum and is passed to
                        // changeTenMic. The reply (4032) and the notice (4033) do the same work;
                        // the reply also shows a toast.
                        val layout = ChangeRoomLayoutRes.parseFrom(socketMsg.content)
                        viewModel.room?.micNum = layout.mode.number
                        voiceFragment?.changeTenMic(viewModel.room?.micNum)
                        updateRoomUI(56, true)

                    }
                    4033 -> {
                        //房间布局修改通知
                        val notifyChangeRoomLayout = NotifyChangeRoomLayout.parseFrom(socketMsg.content)
                        viewModel.room?.micNum = notifyChangeRoomLayout.mode.number
                        voiceFragment?.changeTenMic(viewModel.room?.micNum)
                        updateRoomUI(56, true)
                    }
                    4034 -> {
                        //房间背景修改
                        toast("操作成功")
                        // The reply and the notice both store the new image on the room and redraw
                        // the background; the enter reply applies the same field on entry.
                        val changeRoomBackgroundRes = ChangeRoomBackgroundRes.parseFrom(socketMsg.content)
                        viewModel.room?.backgroundPic = changeRoomBackgroundRes.img
                        voiceFragment?.changeRoomBg(changeRoomBackgroundRes.img)
                    }
                    4035 -> {
                        //房间背景修改通知
                        val notifyChangeRoomBackground = NotifyChangeRoomBackground.parseFrom(socketMsg.content)
                        viewModel.room?.backgroundPic = notifyChangeRoomBackground.img
                        voiceFragment?.changeRoomBg(notifyChangeRoomBackground.img)
                    }
                    4036 -> {
                        //修改房间信息
                        toast("操作成功")
                        // Theme, notice and title are overwritten together from the message, then
                        // type 57 is sent. 4037 does the same for the notice form.
                        val updateRoomProfileRes = UpdateRoomProfileRes.parseFrom(socketMsg.content)
                        viewModel.room?.themeId = updateRoomProfileRes.themeId
                        viewModel.room?.roomNotice = updateRoomProfileRes.notice
                        viewModel.room?.roomTitle = updateRoomProfileRes.title
                        updateRoomUI(57, true)
                    }
                    4037 -> {
                        //通知修改房间信息
                        val notifyUpdateRoomProfile = NotifyUpdateRoomProfile.parseFrom(socketMsg.content)
                        viewModel.room?.themeId = notifyUpdateRoomProfile.themeId
                        viewModel.room?.roomNotice = notifyUpdateRoomProfile.notice
                        viewModel.room?.roomTitle = notifyUpdateRoomProfile.title
                        updateRoomUI(57, true)
                    }
                    4012 -> {
                        //购买并赠送礼物
                        val sendGiftRes = SendGiftRes.parseFrom(socketMsg.content)
                        viewModel.room?.curUser?.coin = sendGiftRes.balance
                        updateRoomUI(6, true)
                    }
                    4011 -> {
                        //赠送背包礼物
                        val sendBackpackGiftRes = SendBackpackGiftRes.parseFrom(socketMsg.content)
                        val gift = Gift()
                        // Backpack gifts map through bufferToModel, while the room-wide notice
                        // (4013) uses bufferToModel1. They reach the UI as types 53 and 4.
                        gift.bufferToModel(sendBackpackGiftRes)
                        updateRoomUI(53, gift)
                    }
                    4013 -> {
                        //通知礼物赠送
                        val notifySendGift = NotifySendGift.parseFrom(socketMsg.content)
                        val gift = Gift()
                        gift.bufferToModel1(notifySendGift)
                        updateRoomUI(4, gift)
                    }
                    4058 -> {
                        //用户变更麦位
                        val changeMicOrderRes = ChangeMicOrderRes.parseFrom(socketMsg.content)
                        // For this user's own move, curUser gets the new seat, and the old order
                        // goes to the main UI together with it.
                        viewModel.room?.curUser?.micOrder = changeMicOrderRes.newOrder
                        roomMainFragment?.changeMic(viewModel.room?.curUser, changeMicOrderRes.oldOrder)
                    }
                    4059 -> {
                        //用户切换麦位通知
                        val mode = NoticeChangeMicOrder.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(mode.user)
                        user.micOrder = mode.newOrder
                        // For another user's move, the room's mic list is updated by user id (a
                        // missing id becomes 0) before the UI moves the seat from oldOrder.
                        viewModel.room?.changeMicOrder(user.userId ?: 0L, mode.newOrder)
                        roomMainFragment?.changeMic(user, mode.oldOrder)
                    }
                    4014 -> {
                        //发送聊天
                        val sayTextRes = SayTextRes.parseFrom(socketMsg.content)
                        val chat = Chat()
                        chat.bufferToModel(sayTextRes)
                        // A chat sent by this user carries its own chat effect image. The image is
                        // null when curUser or that effect is missing. Chats from the notice
                        // (4015) keep whatever the parser set.
                        chat.chatImg = viewModel.room?.curUser?.getFindUserEffect(UserEffectType.Chat.role)?.img
                        updateRoomUI(5, chat)
                    }
                    4015 -> {
                        //聊天通知
                        val notifySayText = NotifySayText.parseFrom(socketMsg.content)
                        val chat = Chat()
                        chat.bufferToModel(notifySayText)
                        updateRoomUI(5, chat)
                    }
                    4003 -> {
                        //自己在麦上时离开频道
                        if (viewModel.room?.isUpMicUser(userId) != null) {
                            voiceFragment?.leaveChannel()
                        }
                    }
                    4004 -> {
                        //通知离开房间
                        val notifyLeaveRoom = NotifyLeaveRoom.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(notifyLeaveRoom.user)
                        updateRoomUI(10, user)
                        updateRoomUI(54, notifyLeaveRoom.online)
                        // If the leaving user was the one on video, playback stops and
                        // videoMicUser is cleared, so later checks such as the endVideoShow test
                        // in exit no longer match.
                        if (viewModel.room?.videoMicUser?.userId == notifyLeaveRoom.user.userId) {
                            voiceFragment?.endLive()
                            viewModel.room?.videoMicUser = null
                        }
                    }
                    4020 -> {
                        //幸运礼物弹幕通知
                        val notifyLuckyWinBarrage = NotifyLuckyWinBarrage.parseFrom(socketMsg.content)
                        // Barrage notices share one shape: parse, map with bufferToModel, stamp a
                        // BarrageType, send as type 7. The luxury gift notice (4019) goes out as
                        // type 42 instead, and 4029 reuses the lucky-win parser with a different
                        // BarrageType.
                        val barrage = Barrage()
                        barrage.bufferToModel(notifyLuckyWinBarrage)
                        barrage.type = BarrageType.LUCKY_WIN_BARRAGE.type
                        updateRoomUI(7, barrage)
                    }
                    4027 -> {
                        //Soha神豪中奖弹幕通知
                        val notifySohaWinBarrage = NotifySohaWinBarrage.parseFrom(socketMsg.content)
                        val barrage = Barrage()
                        barrage.bufferToModel(notifySohaWinBarrage)
                        barrage.type = BarrageType.SOHA_WIN_BARRAGE.type
                        updateRoomUI(7, barrage)
                    }
                    4028 -> {
                        //Soha神秘宝箱弹幕通知
                        val notifySohaTreasureBarrage = NotifySohaTreasureBarrage.parseFrom(socketMsg.content)
                        val barrage = Barrage()
                        barrage.bufferToModel(notifySohaTreasureBarrage)
                        barrage.type = BarrageType.SOHA_MYSTERIOUS_BARRAGE.type
                        updateRoomUI(7, barrage)
                    }
                    4019 -> {
                        //豪华礼物弹幕通知
                        val notifyLuxuryGiftBarrage = NotifyLuxuryGiftBarrage.parseFrom(socketMsg.content)
                        val barrage = Barrage()
                        barrage.bufferToModel(notifyLuxuryGiftBarrage)
                        barrage.type = BarrageType.LUXURY_GIFT_BARRAGE.type
                        updateRoomUI(42, barrage)
                    }
                    4029 -> {
                        //幸运礼物中等奖弹幕通知
                        val notifyLuckyWinBarrage = NotifyLuckyWinBarrage.parseFrom(socketMsg.content)
                        val barrage = Barrage()
                        barrage.bufferToModel(notifyLuckyWinBarrage)
                        barrage.type = BarrageType.MIDDLE_GIFT_BARRAGE.type
                        updateRoomUI(7, barrage)
                    }
                    4022 -> {
                        //房间弹幕通知
                        val notifyPlatBarrage = NotifyPlatBarrage.parseFrom(socketMsg.content)
                        val barrage = Barrage()
                        barrage.bufferToModel(notifyPlatBarrage)
                        barrage.type = BarrageType.ROOM_BARRAGE.type
                        updateRoomUI(7, barrage)
                    }
                    4009 -> {
                        //踢号
                        val roomUserKickRes = RoomUserKickRes.parseFrom(socketMsg.content)
                        // The kick reply only passes the kicked user's id to the UI, as type 49.
                        updateRoomUI(49, roomUserKickRes.userId)
                    }
                    4010 -> {
                        //被踢出房间
                        val notifyRoomUserKick = NotifyRoomUserKick.parseFrom(socketMsg.content)
                        val roomUserSilence = RoomUserSilence()
                        roomUserSilence.bufferToModel(notifyRoomUserKick)
                        // Only the kicked user leaves, through exit(); everyone else updates the
                        // member view with type 44.
                        if (roomUserSilence.userId == userId) {
                            toast("你已被踢出房间")
                            exit()
                        } else {
                            updateRoomUI(44, roomUserSilence)
                        }
                    }
                    4024 -> {
                        //设置用户聊天禁言
                        val notifyChatBan = NotifyChatBan.parseFrom(socketMsg.content)
                        val roomUserSilence = RoomUserSilence()
                        roomUserSilence.bufferToModel(notifyChatBan)
                        // The toast appears only for the affected user, while the ban state goes
                        // to the UI as type 43 for everyone.
                        if (notifyChatBan.user.userId == userId) {
                            if (notifyChatBan.ban) {
                                toast("你已被禁言")
                            } else {
                                toast("你已被解除禁言")
                            }
                        }
                        updateRoomUI(43, roomUserSilence)
                    }
                    4900 -> {
                        //用户资产改变
                        val notifyUserAssetChange = NotifyUserAssetChange.parseFrom(socketMsg.content)
                        // typeValue 0 is the only asset kind handled: its value becomes
                        // curUser.coin and type 39 is sent. Any other typeValue is ignored.
                        if (notifyUserAssetChange.typeValue == 0) {
                            viewModel.room?.curUser?.coin = notifyUserAssetChange.value
                            updateRoomUI(39, true)
                        }
                    }
                    4021 -> {
                        //购买房间弹幕
                        val shotPlatBarrageRes = ShotPlatBarrageRes.parseFrom(socketMsg.content)
                        // Buying a room barrage returns the new balance, which is applied like the
                        // asset notice and signalled with the same type 39.
                        viewModel.room?.curUser?.coin =shotPlatBarrageRes.balance
                        updateRoomUI(39,true)
                    }
                    4904 -> {
                        //等级变化通知
                        val notifyLevelChange = NotifyLevelChange.parseFrom(socketMsg.content)
                        // typeValue 0 updates grade, current exp and the exp ceiling on the
                        // session user and sends type 45. Any other typeValue only stores value as
                        // starLevel, with no UI update. Nothing changes when LiveSession.user is
                        // null.
                        if (notifyLevelChange.typeValue == 0) {
                            LiveSession.user?.grade = notifyLevelChange.value
                            LiveSession.user?.curExp = notifyLevelChange.progress
                            LiveSession.user?.curMaxExp = notifyLevelChange.total
                            updateRoomUI(45, true)
                        } else {
                            LiveSession.user?.starLevel = notifyLevelChange.value
                        }
                    }
                    4039 -> {
                        //通知接收新房间成员
                        val notifySetRoomMember = NotifySetRoomMember.parseFrom(socketMsg.content)
                        // Member additions and removals both go through RoomUserSilence and reach
                        // the UI as types 58 and 59.
                        val roomUserSilence = RoomUserSilence()
                        roomUserSilence.bufferToModel(notifySetRoomMember)
                        updateRoomUI(58, roomUserSilence)
                    }
                    4041 -> {//通知移除房间成员
                        val notifyRemoveRoomMember = NotifyRemoveRoomMember.parseFrom(socketMsg.content)
                        val roomUserSilence = RoomUserSilence()
                        roomUserSilence.bufferToModel(notifyRemoveRoomMember)
                        updateRoomUI(59, roomUserSilence)
                    }
                    4905 -> {
                        //麦上魅力值变动通知
                        val micHeatChange = NotifyMicHeatChange.parseFrom(socketMsg.content)
                        // Heat changes are sent as a MicHeat through type 65 without touching the
                        // room model.
                        val micHeat = MicHeat()
                        micHeat.bufferToModel(micHeatChange)
                        updateRoomUI(65, micHeat)
                    }
                    4065 -> {
                        //开始pk
                        val mode = NotifyStartRoomPk.parseFrom(socketMsg.content)
                        val pkData = RoomPkData()
                        pkData.bufferToModel(mode)
                        updateRoomUI(66, pkData)
                    }
                    4068 -> {
                        //pk热度通知
                        val mode = NotifyRoomPkHeat.parseFrom(socketMsg.content)
                        // A new RoomPkData is built for each notice with only one side filled:
                        // side number 0 sets redHeat, and any other number sets blueHeat. For
                        // example, side 1 with heat 500 sends blueHeat 500 as type 67.
                        val pkData = RoomPkData()
                        when (mode.side.number) {
                            0 -> {
                                pkData.redHeat = mode.heat
                            }
                            else -> {
                                pkData.blueHeat = mode.heat
                            }
                        }
                        updateRoomUI(67, pkData)
                    }
                    4067 -> {
                        //结束pk
                        val notifyEndRoomPk = NotifyEndRoomPk.parseFrom(socketMsg.content)
                        // The result field is passed to the UI as is, as type 68.
                        updateRoomUI(68, notifyEndRoomPk.result)
                    }
                    4043 -> {
                        //设置指定麦位静音通知
                        val mode = NotifySetMicSilence.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(mode.user)
                        // The mute state and the seat's user go straight to the main UI; the room
                        // model is not updated.
                        roomMainFragment?.closeOrOpenMicVoice(mode.silence, user)
                    }
                    4070 -> {
                        //麦位表情
                        val recCenter = NotifySendMicSticker.parseFrom(socketMsg.content)
                        // Mic stickers (4070) and the recommend notice (4072) both become an Emoji
                        // and share type 69.
                        val emoji = Emoji()
                        emoji.bufferToUser(recCenter)
                        updateRoomUI(69, emoji)
                    }
                    4072 -> {
                        //点击推荐
                        val recCenter = NotifyRecCenter.parseFrom(socketMsg.content)
                        val emoji = Emoji()
                        emoji.bufferToUser(recCenter)
                        updateRoomUI(69, emoji)
                    }
                    4073 -> {
                        //赠送盲盒
                        val sendBlindBox = NotifySendBlindBox.parseFrom(socketMsg.content)
                        // The sender's reply goes out as type 70, and the room-wide notice (4074)
                        // as type 71.
                        val blindBox = BlindBox()
                        blindBox.bufferToUser(sendBlindBox)
                        updateRoomUI(70, blindBox)
                    }
                    4074 -> {
                        //赠送盲盒通知
                        val sendBlindBox = NotifySendBlindBoxBarrage.parseFrom(socketMsg.content)
                        val blindBox = BlindBox()
                        blindBox.bufferToUser(sendBlindBox)
                        updateRoomUI(71, blindBox)
                    }
                    4075 -> {
                        //邀请上播应答
                        toast("邀请成功")
                    }
                    4076 -> {
                        //用户收到邀请上播
                        val notifyInviteVideoShow = NotifyInviteVideoShow.parseFrom(socketMsg.content)
                        // The protobuf user is used directly for the inviter's name. Confirm sends
                        // startVideoShow; cancel does nothing.
                        val user = notifyInviteVideoShow.user
                        showDialogSample(this, "${user.nickName}邀请你表演", inviteVideoShowDialogListener())
                    }
                    4077 -> {
                        //开始上播
                        if (viewModel.room != null) {
                            viewModel.room!!.videoMicUser = viewModel.room?.isUpMicUser(userId)
                        }
                        viewModel.room?.videoMicUser?.previewing = false
                        roomMainFragment?.startShowVideo()
                        voiceFragment?.pushLive()
                        viewModel.room?.videoMicUser?.let { updateRoomUI(73, it) }
                    }
                    4078 -> {
                        //接收开始上播通知
                        val notifyStartVideoShow = NotifyStartVideoShow.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(notifyStartVideoShow.user)
                        viewModel.room?.videoMicUser = user
                        // Remote video is set up with the sender's Long id narrowed by toInt(); a
                        // null id uses 0.
                        voiceFragment?.setupRemoteVideo(user.userId?.toInt() ?: 0)
                        updateRoomUI(73, user)
                    }
                    4080 -> {
                        // Parsed with the start-show message type and handed to the UI as type 72;
                        // the room's videoMicUser is left unchanged.
                        val notifyStartVideoShow = NotifyStartVideoShow.parseFrom(socketMsg.content)
                        val user = User()
                        user.bufferToUser(notifyStartVideoShow.user)
                        updateRoomUI(72, user)
                    }
                    4081, 4082 -> {
                        // Both ids end the local video state through endLive.
                        endLive()
                    }
                    4031 -> {
                        //通知切换前后台
                        val data = NotifyChangeAppStatus.parseFrom(socketMsg.content)
                        // Only a foreground or background change of the current video user is
                        // passed on, with isBackend forwarded as is.
                        if(viewModel.room?.videoMicUser?.userId ==  data.uid){
                            voiceFragment?.anchorBack(data.isBackend)
                        }
                    }
                    4025, 4026 -> {
                        // Both ids close the room through the same exit() teardown that a kick
                        // uses.
                        exit()
                    }

                }
            }
            EventType.GO_BACK_FOREGROUND -> {
                // Returning to the foreground only signals the UI with type 61.
                updateRoomUI(61, true)
            }
            EventType.SOCKET_IN -> {
                // On a socket connection the room is entered again. viewModel.isFloat is only
                // raised to true here, never reset. The request uses the event's flag (false when
                // absent or not a Boolean) rather than viewModel.isFloat.
                if (viewModel.room != null) {
                    val isFloat = liveBusEvent.any as? Boolean
                    if (isFloat == true) {
                        viewModel.isFloat = true
                    }
                    SendSocket.enterRoom(viewModel.room?.roomId ?: 0L, viewModel.room?.pwd, isFloat
                            ?: false)
                }
            }
            EventType.SOCKET_DIS_IN -> {
                // The disconnect and timeout dialogs offer the same choice: confirm sends enter
                // again for the current room, cancel exits.
                showDialogSample(this, "与服务器断开连接", disconnectDialogListener())
            }
            EventType.SOCKET_REQUEST_TIME_OUT -> {
                showDialogSample(this, "网络连接超时，请检查本地网络", timeoutDialogListener())
            }

            EventType.GIFT_NUM_ZERO -> {
                // Only the confirm button of this dialog acts; see rechargeDialogListener.
                showDialogSample(this, "交易余额不足,请先充值", rechargeDialogListener())
            }

            EventType.LOCAL_LOGIN -> {
                // Any click on this dialog exits the room.
                showDialogSample(this, "在异地登录", remoteLoginDialogListener())
            }

            EventType.KICK_OUT_ROOM -> {
                toast("被踢出，暂时无法进入房间")
                exit()
            }

            EventType.ACTIVITY_FINISH, EventType.FLOAT_FINISH -> {
                exit()
            }

            EventType.CLOSE_ONLY_FLOAT -> {
                // Closes only the floating window; the room and the activity stay.
                EasyFloat.dismiss(null, true)
            }

            EventType.START_VIDEO_PREVIEW -> {
                startPreview()
            }

            // START_VIDEO_PUSH ends the local preview state through endLive.
            EventType.START_VIDEO_PUSH -> {
                endLive()
            }
            else -> {
            }

        }
    }

    /**
     * Order matters: the UI gets type 74 with the video user before videoMicUser is cleared,
     * because the let would be skipped once it is null. The preview fragment is removed and its
     * reference dropped, so startPreview can add a fresh one.
     */
    fun endLive() {
        voiceFragment?.endLive()
        removeFragment(liveFragment)
        liveFragment = null
        viewModel.room?.videoMicUser?.let { updateRoomUI(74, it) }
        viewModel.room?.videoMicUser = null
    }

    /**
     * Sets up the local broadcast preview. The current user's seat becomes the video user with
     * previewing true, the camera starts, and the main UI receives the camera views. The
     * LiveFragment is then added before the dialog, because the dialog is handed that fragment for
     * its GL surface.
     */
    fun startPreview() {
        if (viewModel.room != null) {
            viewModel.room!!.videoMicUser = viewModel.room?.isUpMicUser(userId)
        }
        viewModel.room?.videoMicUser?.previewing = true
        voiceFragment?.startLive()
        roomMainFragment?.showVideoMicPreview(
                this,
                voiceFragment?.cameraDisplay,
                voiceFragment?.cameraPreview
        )
        // The broadcast preview with its start dialog: "开始直播" calls onStartLive.
        addLivePreview()
        liveWaitFragment = LiveDialogFragment.newInstance(true).apply {
            setLiveDialogListener(this@RoomActivity)
            initGlSurfaceView(liveFragment)
        }
        liveWaitFragment!!.show(supportFragmentManager, LiveDialogFragment::class.java.simpleName)
    }

    /**
     * Confirm sends enter again with the current room, password and float flag, and cancel exits.
     * Other ids and a null view do nothing.
     */
    private fun timeoutDialogListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    when (it.id) {
                        R.id.btnConfirm -> {
                            SendSocket.enterRoom(
                                    viewModel.room?.roomId ?: 0L,
                                    viewModel.room?.pwd,
                                    viewModel.isFloat ?: false
                            )
                        }
                        R.id.btnCancel -> {
                            exit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called through the listener set on LiveDialogFragment; only the server request is sent here.
     */
    override fun onStartLive() {
        SendSocket.startVideoShow()
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    private fun rechargeDialogListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the confirm button acts; it opens the wallet route.
                if (v?.id == R.id.btnConfirm) navigationTo(MeRouter.WalletActivity.PATH)
            }
        }
    }

    private fun remoteLoginDialogListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any non-null clicked view, whichever button it is, exits the room.
                v?.let {
                    exit()
                }
            }
        }
    }

    private fun disconnectDialogListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    when (it.id) {
                        R.id.btnConfirm -> {
                            SendSocket.enterRoom(
                                    viewModel.room?.roomId ?: 0L,
                                    viewModel.room?.pwd,
                                    viewModel.isFloat ?: false
                            )
                        }
                        R.id.btnCancel -> {
                            exit()
                        }
                    }
                }
            }
        }
    }

    private fun inviteMicUpDialogListener(user: User): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    when (it.id) {
                        R.id.btnConfirm -> {
                            // Confirm sends applyMicUp with the inviter's id from the captured
                            // User, using 0 when that id is missing. The cancel branch is empty.
                            SendSocket.applyMicUp(user.userId?:0L)
                        }
                        R.id.btnCancel -> {
                        }
                    }
                }
            }
        }
    }

    private fun inviteVideoShowDialogListener(): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.let {
                    when (it.id) {
                        R.id.btnConfirm -> {
                            SendSocket.startVideoShow()
                        }
                        R.id.btnCancel -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Without overlay permission it only asks for it; the result callback does nothing, so the
     * window appears only on a later call. With permission, the activity is finished through
     * exitEasyFloat. A draggable, side-snapping window is then shown on the application context at
     * the bottom right, raised 80 dp, with ShowPattern.ALL_TIME.
     */
    fun showFloat() {
        if (!PermissionUtils.checkPermission(this)) {
            PermissionUtils.requestPermission(this, floatPermissionResult())
        } else {
            exitEasyFloat()
            EasyFloat.with(application)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setDragEnable(true)
                    .setGravity(Gravity.BOTTOM or Gravity.RIGHT, 0, (-80).dp)
                    .setLayout(R.layout.module_base_float_chat_window, floatInvokeView())
                    .registerCallbacks(floatCallbacks())
                    .show()
        }
    }

    private fun floatPermissionResult(): OnPermissionResult {
        return object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
            }
        }
    }

    // 点击悬浮窗回到当前房间
    private fun floatInvokeView(): OnInvokeView {
        return object : OnInvokeView {
            /**
             * The whole float layout is the click target, and a click reopens the room through
             * gotoCurRoom.
             */
            override fun invoke(view: View) {
                view.setOnClickListener { gotoCurRoom() }
            }
        }
    }

    /**
     * All window callbacks are empty, so showing, hiding, dragging or dismissing the window
     * changes no room state.
     */
    private fun floatCallbacks(): OnFloatCallbacks {
        return object : OnFloatCallbacks {
            override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
            }

            override fun show(view: View) {
            }

            override fun hide(view: View) {
            }

            override fun dismiss() {
            }

            override fun touchEvent(view: View, event: MotionEvent) {
            }

            override fun drag(view: View, event: MotionEvent) {
            }

            override fun dragEnd(view: View) {
            }
        }
    }

    /**
     * A null fragment is ignored; removal is committed allowing state loss, like the adds above.
     */
    fun removeFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Results go to the Umeng share API first and then to the main fragment, so both share
     * callbacks and the fragment's own requests receive them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val share: UMShareAPI = UMShareAPI.get(this)
        share.onActivityResult(requestCode, resultCode, data)
        roomMainFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every fragment attached to this activity's manager receives the result, not only the one
     * that asked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach {
            it?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * super is not called, so back handling here does not finish the activity; the main fragment's
     * closeRoom decides what happens.
     */
    override fun onBackPressed() {
        roomMainFragment?.closeRoom()
    }

    /**
     * The back key is consumed here and turns the room into a floating window, and super.onKeyDown
     * is not reached for it; other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showFloat()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, including when the activity is closed without exit().
        ActivityManager.removeSingleInstance()
    }
}
