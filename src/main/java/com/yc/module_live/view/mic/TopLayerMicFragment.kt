/*
 * Base class for the room's top layer. It looks up the mic seat view, the barrage and animation
 * layers and the input row, wires the bottom buttons, and turns taps and user-card callbacks into
 * RoomSocket calls or popups. It keeps the bottom mic button in step with room.bottomVoiceStatus
 * through checkBottomManageMic and updateBottomManageMic. It also holds the running PK score in
 * pkData so partial heat updates can be merged. Subclasses supply the view model type, and fields
 * such as voiceView are public so RoomMainFragment can reach them.
 */
package com.yc.module_live.view.mic

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.BottomApplyStatus
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.MicHeat
import com.yc.module_base.model.RoomPkData
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_base.model.User
import com.yc.module_base.model.UserRole
import com.yc.module_base.LiveSession
import com.yc.module_base.model.isManager
import com.yc.module_live.R
import com.yc.module_live.model.UserFrom
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.view.popup.TopPopupFragment
import com.yc.module_live.view.user.UserVm
import com.yc.module_live.widget.BarrageLayout
import com.yc.module_live.widget.GiftChannelLayout
import com.yc.module_live.widget.InputSwitchView
import com.yc.module_live.widget.SbAnimLayout
import com.yc.module_live.widget.VoiceView

/**
 * 房间顶层的麦位、底部按钮、输入框、弹幕层
 */
abstract class TopLayerMicFragment<VM : BaseRoomVm> : TopPopupFragment<VM>() {

    var voiceView: VoiceView? = null
    var giftChannelLayout: GiftChannelLayout? = null
    var rlGiftInfo: RelativeLayout? = null
    var rlInput: View? = null
    var editInput: EditText? = null
    var barrageLayout: BarrageLayout? = null
    var bigGIftControlLayout: BarrageLayout? = null
    var sbAnimLayout: SbAnimLayout? = null
    /**
     * Window y of the gift info bar, set by getSbHeight and used as the start position of the 神豪
     * animation; it is 0 until measured.
     */
    private var sbTop = 0

    override fun getLayoutId(): Int = R.layout.module_room_top_layer_fragment

    override fun getData(bundle: Bundle?) {
    }

    override fun onLazyLoad() {
    }

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        super.initView()
        val view = requireView()
        voiceView = view.findViewById(R.id.voiceView)
        barrageLayout = view.findViewById(R.id.barrageLayout)
        bigGIftControlLayout = view.findViewById(R.id.bigGiftBarrageLayout)
        sbAnimLayout = view.findViewById(R.id.sbAnimLayout)
        rlInput = view.findViewById(R.id.rlInput)
        editInput = view.findViewById(R.id.editInput)
        // The mic order goes to the manager dialog only for an empty seat; an occupied seat passes
        // the user instead.
        voiceView?.setOnMicClickListener { micOrder, user, isLock ->
            // 自己在表演麦上：打开上播预览
            if (user != null && user.userId == getUserId() && viewModel.room?.micNum == RoomVoiceViewType.ShowMic.type) {
                postLiveEvent(LiveBusEvent.LiveBusEventType.START_VIDEO_PREVIEW, true)
            } else showRoomMicManagerDialog(isLock, user, if (user == null) micOrder else null)
        }
        view.findViewById<View>(R.id.llRoomName).setOnClickListener { showRoomNoticeDialog() }
        view.findViewById<ImageView>(R.id.ivChat).setOnClickListener { showInput() }
        view.findViewById<ImageView>(R.id.tvSend).setOnClickListener { sendInput() }
        view.findViewById<ImageView>(R.id.ivMic).setOnClickListener { onBottomMicClick() }
        view.findViewById<ImageView>(R.id.ivGift).setOnClickListener { showGiftViewDialog() }
        view.findViewById<ImageView>(R.id.ivTools).setOnClickListener { showToolsViewDialog() }
        view.findViewById<ImageView>(R.id.ivEmoji).setOnClickListener { showRoomVoiceEmojiDialog() }
        view.findViewById<View>(R.id.ivPrivateChat).setOnClickListener { showPrivateChatDialog() }
        view.findViewById<ImageView>(R.id.ivFollow).setOnClickListener { viewModel.roomFollowOrUnFollow() }
        view.findViewById<ImageView>(R.id.ivGame).setOnClickListener { showRoomGameDialog() }
        view.findViewById<TextView>(R.id.tvUserCount).setOnClickListener { showRoomUserDialog() }
        view.findViewById<ImageView>(R.id.ivCloseLive).setOnClickListener { com.yc.module_base.SendSocket.endVideoShow() }
        view.findViewById<View>(R.id.micManageView).setOnClickListener { showRoomUserDialog(1) }
    }

    override fun observe() {
    }

    private fun showInput() {
        rlInput?.toVisible()
        requireView().findViewById<ConstraintLayout>(R.id.rlBottomButton).toGone()
        editInput?.requestFocus()
    }

    /** 发送公屏消息；打开弹幕开关时发付费弹幕 */
    private fun sendInput() {
        val text = editInput?.text?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            toast("请输入内容")
            return
        }
        // The switch state is read at send time, and a barrage sends the whole text, including any
        // @ prefix.
        if (requireView().findViewById<InputSwitchView>(R.id.slideSwitch).isChecked) {
            RoomSocket.shotBarrage(text)
        } else {
            val atUser = viewModel.atUser
            // With an @ target, the "@name " prefix inserted by onAtUser is stripped and the user
            // is passed separately; without one, the text goes as typed. Example: with atUser 小明,
            // the text "@小明 hi" sends "hi".
            RoomSocket.sayText(text.removePrefix("@${atUser?.nickName ?: ""} ").takeIf { atUser != null } ?: text, atUser)
        }
        // The @ target and the input are reset after every send, barrage or not, and the bottom
        // buttons come back.
        viewModel.atUser = null
        editInput?.setText("")
        ComponentUtil.closeKeyboard(editInput)
        rlInput?.toGone()
        requireView().findViewById<ConstraintLayout>(R.id.rlBottomButton).toVisible()
    }

    /** 底部麦克风：不在麦上时上麦（管理）或申请上麦，在麦上时开关自己的声音 */
    private fun onBottomMicClick() {
        val room = viewModel.room ?: return
        when (room.bottomVoiceStatus) {
            // Managers take a mic directly by passing -1 to micUp; everyone else sends an apply
            // request.
            BottomApplyStatus.APPLY_DEF.status -> if (isManager(room.roomRole)) RoomSocket.micUp(-1) else RoomSocket.applyMicUp()
            BottomApplyStatus.APPLYING.status -> toast("正在申请上麦")
            // While on the mic, the tap posts USER_IS_CLOSE_ROOM_VOICE with true in VOICE and
            // false in NO_VOICE; this method does not change bottomVoiceStatus itself.
            BottomApplyStatus.VOICE.status -> postLiveEvent(LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, true)
            BottomApplyStatus.NO_VOICE.status -> postLiveEvent(LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE, false)
        }
    }

    /** 按自己是否在麦上重新判断底部麦克风状态 */
    fun checkBottomManageMic() {
        val room = viewModel.room ?: return
        val onMic = room.isUpMicUser(getUserId()) != null
        // Being on the mic wins over any pending application. APPLYING survives only while off the
        // mic, and every other case falls back to APPLY_DEF. Example: off the mic and APPLYING
        // stays APPLYING; on the mic with isCloseRoomVoice true becomes NO_VOICE.
        room.bottomVoiceStatus = when {
            onMic && room.isCloseRoomVoice == true -> BottomApplyStatus.NO_VOICE.status
            onMic -> BottomApplyStatus.VOICE.status
            room.bottomVoiceStatus == BottomApplyStatus.APPLYING.status -> BottomApplyStatus.APPLYING.status
            else -> BottomApplyStatus.APPLY_DEF.status
        }
        updateBottomManageMic()
    }

    fun updateBottomManageMic() {
        val room = viewModel.room ?: return
        // isCloseRoomVoice is derived from the status here, before the view check, so the two stay
        // in step even when there is no view to redraw.
        room.isCloseRoomVoice = room.bottomVoiceStatus == BottomApplyStatus.NO_VOICE.status
        val ivMic = view?.findViewById<ImageView>(R.id.ivMic) ?: return
        ivMic.setImageResource(
            when (room.bottomVoiceStatus) {
                BottomApplyStatus.VOICE.status -> R.drawable.icon_room_mic_open
                BottomApplyStatus.NO_VOICE.status -> R.drawable.icon_room_mic_close
                BottomApplyStatus.APPLYING.status -> R.drawable.icon_room_mic_applying
                else -> R.drawable.icon_room_mic_apply
            }
        )
    }

    fun userDownMic(micOrder: Int, userId: Long) {
        voiceView?.userDownMic(micOrder)
        // The bottom button is re-checked only when the current user is the one taken off.
        if (userId == getUserId()) checkBottomManageMic()
    }

    /** 在线用户列表点击：从输入框来的是 @ 他，超级管理打开超管操作，其余打开用户卡片 */
    fun onOnlineUserClickItem(userFrom: UserFrom?) {
        val user = userFrom?.user ?: return
        // Order matters: a click that came from the input always becomes an @, even for a super
        // admin, and the super admin dialog is never opened on oneself.
        when {
            userFrom.fromType == UserVm.FROM_INPUT -> onAtUser(user)
            LiveSession.user?.userStatus == UserRole.SuperAdmin.role && user.userId != getUserId() -> showSuperAdminDialog(user)
            else -> showUserCardDialog(user, userFrom.fromType)
        }
    }

    override fun onAtUser(user: User) {
        viewModel.atUser = user
        showInput()
        editInput?.setText("@${user.nickName ?: ""} ")
        editInput?.setSelection(editInput?.text?.length ?: 0)
    }

    override fun onSendGift(user: User) {
        viewModel.giftToUserList.run {
            // The user is moved to the front of giftToUserList without duplicates before the
            // dialog opens. chooseOnly is then applied to the dialog, if showGiftViewDialog has
            // set one.
            removeAll { it.userId == user.userId }
            add(0, user)
        }
        showGiftViewDialog()
        giftViewDialog?.chooseOnly(user)
    }

    override fun onPrivateChat(user: User) = showChatDialog(user)

    /**
     * A null userId is sent as 0 here and in the socket calls that follow.
     */
    override fun onSilenceUser(user: User, silence: Boolean) = RoomSocket.chatBan(user.userId ?: 0L, silence)

    override fun onKickUser(user: User) = RoomSocket.kickUser(user.userId ?: 0L)

    override fun onInviteMic(user: User) = RoomSocket.inviteMic(user.userId ?: 0L)

    override fun onSetManager(user: User, manager: Boolean) = RoomSocket.setManager(user.userId ?: 0L, manager)

    override fun onSuperKick(user: User) = RoomSocket.kickUser(user.userId ?: 0L)

    fun updateMicHeart(micHeat: MicHeat) {
        voiceView?.updateHeat(micHeat.userId, micHeat.heat)
    }

    fun showMicEmoji(emoji: Emoji) {
        voiceView?.showEmoji(emoji)
    }

    fun getSbHeight(rlGiftInfo: RelativeLayout?) {
        rlGiftInfo ?: return
        val location = IntArray(2)
        rlGiftInfo.getLocationInWindow(location)
        // location[1] is the bar's top edge in window coordinates.
        sbTop = location[1]
    }

    /** 中奖时在礼物条的位置放一次“神豪”动画 */
    fun startSb() {
        sbAnimLayout?.start(sbTop)
    }

    /** 进行中的 PK；热度通知只带一方的热度，另一方保留 */
    var pkData: RoomPkData? = null
        private set

    fun startPk(data: RoomPkData) {
        pkData = data
        voiceView?.showPk(data)
    }

    fun updatePkHeat(data: RoomPkData) {
        // A heat update that arrives with no earlier startPk adopts the incoming data as the PK
        // state.
        val pk = pkData ?: data.also { pkData = it }
        // A side is overwritten only by a positive value, so an update carrying 0 for one side
        // keeps that side's last heat. Example: a stored red 50 / blue 30 plus an update of red 0
        // / blue 45 gives 50 / 45.
        if (data.redHeat > 0) pk.redHeat = data.redHeat
        if (data.blueHeat > 0) pk.blueHeat = data.blueHeat
        voiceView?.showPk(pk)
    }

    fun closePk(type: Int) {
        // Once pkData is cleared, the next updatePkHeat starts from its own data.
        pkData = null
        voiceView?.showPk(null)
    }

    fun showVideoLabel(user: User) {
        voiceView?.setVideoUser(user.userId)
    }

    fun endVideoLabel(user: User) {
        // Only one user is marked through setVideoUser at a time, and passing null clears the
        // mark.
        voiceView?.setVideoUser(null)
    }

    override fun onStartPlayerGift(box: BlindBox) {
    }
}
