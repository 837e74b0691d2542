/*
 * Draws the live room's top overlay: public chat list, online-user strip, gift, car and blind-box
 * video animations, barrages, mic-management controls, and the follow, unread and game indicators.
 * Updates arrive three ways: LiveData watched in observe(), LiveBus events routed by ordinal in
 * onReceiveLiveEvent, and updateRoomUI(type, data), which casts its payload for each integer code.
 * Most handlers change view-model state (room, publicChatList, userList), then refresh views and
 * call scrollToBottom. initView must run before any handler, because the handlers rely on
 * requireView and on the adapters and players that initView binds.
 */
package com.yc.module_live.view.toplayer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.DialogKey
import com.dratenia.hlj_dialog.showDialogCustomer
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toInVisible
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.visibleOrGone
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.widget.image.PhotoView
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.getUserId
import com.yc.module_base.ext.getUserLevel
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.BottomApplyStatus
import com.yc.module_base.model.Emoji
import com.yc.module_base.model.Game
import com.yc.module_base.model.GameOpenType
import com.yc.module_base.model.Gift
import com.yc.module_base.model.GiftType
import com.yc.module_base.model.LuckyWin
import com.yc.module_base.model.MicHeat
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomPkData
import com.yc.module_base.model.ShareInfo
import com.yc.module_base.model.User
import com.yc.module_base.model.UserEffectType
import com.yc.module_base.model.UserRole
import com.yc.module_base.model.getRoomRole
import com.yc.module_base.model.isManager
import com.yc.module_base.utils.EmojiManager
import com.yc.module_live.R
import com.yc.module_live.model.Barrage
import com.yc.module_live.model.BarrageType
import com.yc.module_live.model.Chat
import com.yc.module_live.model.RoomUserSilence
import com.yc.module_live.model.UserFrom
import com.yc.module_live.view.RoomActivity
import com.yc.module_live.view.dialog.NoviceVideoDialog
import com.yc.module_live.view.enter.NobleEnterView
import com.yc.module_live.view.mic.TopLayerMicFragment
import com.yc.module_live.widget.GiftChannelLayout
import com.yc.module_live.widget.GiftControlLayout
import com.yc.module_live.widget.MicManageView
import com.yc.module_live.widget.PublicMessageRecyclerView
import com.yc.module_live.widget.RoomBannerView
import com.yc.module_live.widget.VideoBlindBoxGiftView
import com.yc.module_live.widget.VideoGiftView
import com.yc.module_live.widget.VoiceView

/*
* 房间顶层Fragment
* */
class TopLayerFragment : TopLayerMicFragment<TopLayerVm>(),
    GiftChannelLayout.OnCurrentListener {

    companion object {

        /**
         * Stores the Room under "room_info", the same key getData reads back, so the two strings
         * must stay identical; Room has to be Parcelable for getParcelable to return it.
         */
        @JvmStatic
        fun newInstance(room: Room) =
            TopLayerFragment().apply {
                arguments = bundleOf("room_info" to room)
            }
    }

    private var layoutManager: LinearLayoutManager? = null
    private var messageRecyclerViewIsNotBottom = true
    private var itemCount = 0
    private var lastPosition = 0
    private var lastItemCount = 0
    /**
     * True once the horizontal user strip can still scroll toward its start, meaning the viewer
     * has moved away from the first item; the user-entered case in updateRoomUI reads it to decide
     * whether to jump back to position 0.
     */
    private var userRecyclerViewIsNotTop = false

    /**
     * Both adapters are built on first access, which happens in initView when they are bound to
     * their RecyclerViews.
     */
    private val publicChatAdapter: MutableAdapter by lazy { createPublicChatAdapter(this) }
    private val userAdapter: MutableAdapter by lazy { createUserAdapter(this) }

    /**
     * The banner list is requested on lazy load; the result is handled by the isBanner() observer
     * in observe().
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.getRoomBannerList()
    }


    override fun getData(bundle: Bundle?) {
        // Copies the Room passed through newInstance into the fragment's values; it is null if the
        // fragment was created without that argument.
        setValue("room_info" to arguments?.getParcelable<Room>("room_info"))
    }


    /**
     * Returning true opts this fragment into LiveBus delivery, which is what makes
     * onReceiveLiveEvent get called.
     */
    override fun isSupportLiveBus(): Boolean = true

    fun getVoiceLayout(): VoiceView? = voiceView

    override fun initView() {
        super.initView()
        // Each video view gets a player bound to viewLifecycleOwner, so playback follows the
        // view's lifecycle rather than the fragment's.
        requireView().findViewById<VideoGiftView>(R.id.bigGiftView)
            .initPlayerController(requireContext(), viewLifecycleOwner)
        requireView().findViewById<VideoGiftView>(R.id.carView)
            .initPlayerController(requireContext(), viewLifecycleOwner)
        requireView().findViewById<VideoBlindBoxGiftView>(R.id.blindBoxGiftView)
            .initPlayerController(requireContext(), viewLifecycleOwner)
        requireView().findViewById<RecyclerView>(R.id.recyclerUser)
            .bind(userAdapter, LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)
            .bind(publicChatAdapter)

        val recyclerUser = requireView().findViewById<RecyclerView>(R.id.recyclerUser)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollHorizontally(-1) is true when there is content to the left. The flag is
                // refreshed on every scroll state change, including the final idle state.
                userRecyclerViewIsNotTop = recyclerView.canScrollHorizontally(-1)
            }
        }
        recyclerUser.addOnScrollListener(scrollListener)
        // 页面销毁时移除滚动监听
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerUser.removeOnScrollListener(scrollListener)
            }
        })

        // The empty listener makes the anchor-info area clickable, so taps on it are consumed
        // instead of reaching views underneath.
        requireView().findViewById<ConstraintLayout>(R.id.clAnchorInfo).setOnClickListener { }
        // Registers this fragment as the gift container's GiftChannelLayout.OnCurrentListener.
        requireView().findViewById<GiftControlLayout>(R.id.rlGiftContainer).setOnCurrentListener(this)


        // Starts the follow-state, unread-message and game-list loads; this fragment only reacts
        // when the view model publishes through the LiveData watched in observe().
        viewModel.roomIsFollow()
        viewModel.getUnReadMessage()
        viewModel.getGameList()
    }

    /**
     * Keeps the channel layout and gift-info view in inherited fields, then measures and starts
     * the animation 100 ms later rather than at once, so the info view has been laid out before
     * getSbHeight reads it.
     */
    override fun addSb(
        giftChannelLayout: GiftChannelLayout,
        rlGiftInfo: RelativeLayout?,
        luckWin: LuckyWin?
    ) {
        this.giftChannelLayout = giftChannelLayout
        this.rlGiftInfo = rlGiftInfo
        postDelay(100) {
            getSbHeight(rlGiftInfo)
            startSb()
        }
    }


    override fun observe() {
        super.observe()
        viewModel.isBanner().observe(this) {
            // Inside run, this is the banner list, while lifecycle still resolves to the
            // fragment's; a null bannerList leaves the banner untouched.
            viewModel.bannerList?.run {
                requireView().findViewById<RoomBannerView>(R.id.roomBanner).setLifecycle(this, lifecycle)
            }
        }

        viewModel.isPrivateCount().observe(this) {
            // The emitted value is ignored; the badge always shows viewModel.allMessageCount.
            showPrivateCount(viewModel.allMessageCount)
        }

        //是否关注直播间
        viewModel.isFollowSuccess.observe(this) {
            // The follow icon is shown on any result; a null roomFollow is treated the same as not
            // following.
            requireView().findViewById<ImageView>(R.id.ivFollow).toVisible()
            if (viewModel.roomFollow != null && viewModel.roomFollow!!.state) {
                requireView().findViewById<ImageView>(R.id.ivFollow).setImageResource(R.drawable.icon_room_no_follow)
            } else {
                requireView().findViewById<ImageView>(R.id.ivFollow).setImageResource(R.drawable.icon_room_anchor_add_follow)
            }
        }

        //最爱主播
        viewModel.isLoveAnchor.observe(this) { loved ->
            if (!loved) viewModel.loveAnchor?.let { showLoveAnchorDialog(it) }
        }

        viewModel.isGameCountSuccess.observe(this) {
            // Only a count of exactly 0 hides the game entry; any other value shows it.
            if (viewModel.gameCount == 0) {
                requireView().findViewById<ImageView>(R.id.ivGame).toGone()
            } else {
                requireView().findViewById<ImageView>(R.id.ivGame).toVisible()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // view?. turns these releases into no-ops if the view has already been torn down by the
        // time onDestroy runs.
        view?.findViewById<VideoGiftView>(R.id.bigGiftView)?.releasePlayerController()
        view?.findViewById<VideoGiftView>(R.id.carView)?.releasePlayerController()
    }

    // 事件按其在事件枚举中的位置匹配
    override fun onReceiveLiveEvent(event: LiveBusEvent) {
        // Payloads are cast per case. Hard casts (as Int, as Boolean) throw on a mismatched
        // payload, while the safe casts followed by ?.run silently skip it.
        when (event.type.ordinal) {
            //未读私信数量
            10 -> {
                showPrivateCount(event.any as Int)
            }
            //停止大礼物和座驾动画
            17 -> {
                requireView().findViewById<VideoGiftView>(R.id.bigGiftView).detachView()
                requireView().findViewById<VideoGiftView>(R.id.carView).detachView()
            }
            32 -> {
                // A true payload sets the bottom voice status to NO_VOICE and false sets it to
                // VOICE; updateBottomManageMic then redraws from that status.
                val isBottomManage = event.any as Boolean
                if (isBottomManage)
                    viewModel.room?.bottomVoiceStatus = BottomApplyStatus.NO_VOICE.status
                else viewModel.room?.bottomVoiceStatus =
                    BottomApplyStatus.VOICE.status
                updateBottomManageMic()
            }
            39 -> {
                onOnlineUserClickItem(event.any as? UserFrom)
            }
            40 -> {
                (event.any as? String)?.run {
                    // Stores the received password on the room and re-enters through the host; the
                    // cast requires the host activity to be RoomActivity.
                    viewModel.room?.pwd = this
                    (activity as RoomActivity).enterRoom()
                }
            }
            41 -> {
                // Clears any stored room password.
                viewModel.room?.pwd = ""
            }
            44 -> {
                (event.any as? User)?.run {
                    showUserCardDialog(this)
                }
            }
            51 -> {
                (event.any as? String)?.run {
                    // Wraps the bare URL in a Game with the APP_H5 open type, so the normal game
                    // web view path can open it.
                    val game = Game(
                        gameOpenType = GameOpenType.APP_H5.type, gameUrl = this
                    )
                    openGameWebView(game)
                }
            }
        }
    }


    /**
     * Run when the anchor ends the broadcast (update type 12): it flags the gift channel's
     * animation, hides the keyboard and dismisses the gift and super-admin popups.
     */
    private fun endRoom() {
        giftChannelLayout?.setAnim(true)
        hideKeyboard()
        dismissPopupWindow(
            giftViewDialog, superAdminDialog
        )
    }

    /**
     * Tears down everything tied to the previous room, including pending animations, dialogs,
     * queued gifts, the countdown job and cached room info, before installing the new room. A null
     * room leaves the screen unchanged.
     */
    private fun switchRoom(room: Room?) {
        if (room == null) return
        if (sbAnimLayout != null)
            sbAnimLayout!!.cancelAnim()
        voiceView?.reset()
        quickSendGift?.reset()

        viewModel.loveAnchor = null
        requireView().findViewById<ImageView>(R.id.ivCloseLive).toGone()
        dismissUserDialog()
        requireView().findViewById<NobleEnterView>(R.id.nobleEnterView)?.stopAnimation()
        requireView().findViewById<VideoGiftView>(R.id.bigGiftView).removeAllGift()
        requireView().findViewById<VideoGiftView>(R.id.carView).removeAllGift()
        requireView().findViewById<VideoBlindBoxGiftView>(R.id.blindBoxGiftView).removeAllGift()
        mCountdownJob?.cancel()
        viewModel.clearRoomInfo()
        // The top layer holds the same room as RoomActivity, so a password typed for it is the one entered with.
        viewModel.room = room
        // If the text input bar is open, it is hidden, the bottom buttons are restored, the draft
        // is cleared, and the keyboard is closed when it is up.
        if (rlInput != null) {
            if (rlInput!!.visibility == View.VISIBLE) {
                rlInput!!.toGone()
                requireView().findViewById<ConstraintLayout>(R.id.rlBottomButton).toVisible()
                editInput?.setText("")
                if (isOpenKeyBoard())
                    ComponentUtil.closeKeyboard(editInput)
            }
        }
        requireView().findViewById<GiftControlLayout>(R.id.rlGiftContainer)?.switchRoom()
        requireView().findViewById<ImageView>(R.id.ivAnchorHeader).setImageURI(null)
        requireView().findViewById<MicManageView>(R.id.micManageView)?.resetData()
        requireView().findViewById<TextView>(R.id.tvNickname).text = ""
        hideGiftViewDialog()
        if (barrageLayout != null)
            // The barrage layout is re-keyed to the new room id, or to 0 when the id is null.
            barrageLayout!!.switchAnchor(room.roomId ?: 0)
    }

    /**
     * The close-video button is shown only when a video mic user exists and the viewer is a
     * manager, sits on the first mic, or is that video user; each match returns early, and every
     * other path ends up hiding it.
     */
    fun checkVideoMic() {
        //当前是否有麦位视频，有显示清关闭的 X
        if (viewModel.room?.videoMicUser != null) {
            //判断是否是当前视频用户 ，或者有管理权限
            val forbidden = viewModel.room?.curUser?.roomRole
            if (isManager(forbidden)) {
                requireView().findViewById<ImageView>(R.id.ivCloseLive).toVisible()
                return
            }
            // A missing current user is checked as user id 0.
            if (viewModel.room?.isFirstMic(viewModel.room?.curUser?.userId ?: 0) == true) {
                requireView().findViewById<ImageView>(R.id.ivCloseLive).toVisible()
                return
            }
            if (viewModel.room?.videoMicUser?.userId == getUserId()) {
                requireView().findViewById<ImageView>(R.id.ivCloseLive).toVisible()
                return
            }
        }
        requireView().findViewById<ImageView>(R.id.ivCloseLive).toGone()

    }

    /**
     * The close button is always shown. When isGone is true, the bottom bar and chat become
     * INVISIBLE, not GONE, so they keep their layout space.
     */
    fun previewGoneView(isGone: Boolean) {
        requireView().findViewById<ImageView>(R.id.ivCloseLive).toVisible()
        if (isGone) {
            requireView().findViewById<FrameLayout>(R.id.layoutBottom)?.toInVisible()
            requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)?.toInVisible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.layoutBottom)?.toVisible()
            requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)?.toVisible()
        }
    }

    fun updateRoomHeat() {
    }


    /**
     * Waits 100 ms so the newly inserted message is in the list, then uses view?. because the
     * fragment may have lost its view before the post runs. With 5 messages it scrolls to index 4;
     * with 0 or 1 it does nothing.
     */
    fun scrollToBottom() {
        postDelay(100) {
            val recyclerMessage = view?.findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)
            if (recyclerMessage != null && viewModel.publicChatList.size > 1) {
                recyclerMessage.smoothScrollToPosition(viewModel.publicChatList.size - 1)
            }
        }
    }

    fun updateOnlineCount(count: Int) {
        // onLine holds either a String or an Int: 150 shows "99+", and 42 shows "42".
        var onLine: Any = if (count > 99) "99+" else count
        requireView().findViewById<TextView>(R.id.tvUserCount).text = onLine.toString()
    }

    /**
     * Turns the blind box into a Gift tagged with the current room id (0 if there is no room),
     * queues it in the gift container, and plays its video.
     */
    override fun onStartPlayerGift(box: BlindBox) {
        val gift = Gift()
        gift.bufferToModel(box)
        gift.roomId = viewModel.room?.roomId ?: 0
        requireView().findViewById<GiftControlLayout>(R.id.rlGiftContainer).addGift(gift)
        startVideoAnimation(gift)
    }

    override fun showGiftBig(gift: Gift?) {
    }

    /**
     * The animation plays for a gift from any room. A container entry is added only for the
     * current room and only when GiftManager knows the gift id. The lucky-win check runs in every
     * case.
     */
    fun showGift(gift: Gift?) {
        if (gift == null) return
        //显示应援控件
        startVideoAnimation(gift)

        if (gift.roomId == viewModel.room?.roomId) {
            if (GiftManager.getAllGiftList()
                    .firstOrNull { it.giftId == gift.giftId } != null
            ) {
                requireView().findViewById<GiftControlLayout>(R.id.rlGiftContainer).addGift(gift)
            }
        }
        insertWinPublicChat(gift)
    }

    fun insertWinPublicChat(gift: Gift) {
        // Only the viewer's own gifts with a positive lucky multiplier add a win line. The scroll
        // here is immediate, unlike the delayed scrollToBottom.
        if (gift.luckyMulti > 0 && gift.fromUserId == getUserId()) {
            viewModel.insertWinLuckyMsg(gift)
            gift.giftName.toString()
            requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)
                .smoothScrollToPosition(viewModel.publicChatList.size - 1)
        }
    }

    fun showBarrage(barrage: Barrage) {
        barrageLayout?.startBarrage(barrage)
    }

    fun showBigGiftBarrage(barrage: Barrage) {
        bigGIftControlLayout?.startBarrage(barrage)
    }

    //公屏显示观看卡私聊
    fun showPrivateCount(count: Int) {
        // The badge shows only for a positive count, and its text is set in the lambda passed to
        // visibleOrGone: 120 shows "99+", and 7 shows "7".
        visibleOrGone(count > 0, requireView().findViewById<TextView>(R.id.msgNotice)) {
            if (count > 99)
                requireView().findViewById<TextView>(R.id.msgNotice).text = "99+"
            else requireView().findViewById<TextView>(R.id.msgNotice).text = count.toString()
        }
    }

    override fun showUserDetail(gift: Gift?) {
        // userList may hold non-User items, hence the safe casts; if the sender is not in the
        // online list, no card opens.
        val item = viewModel.userList.firstOrNull {
            (it as? User)?.userId == gift?.fromUserId
        }
        (item as? User)?.let {
            showUserCardDialog(it)
        }
    }

    //车进场动画
    fun startCarVideoAnimation(data: User?) {
        if (data == null) return
        // A missing car effect, or one whose effectId is 0, plays nothing.
        val effectId = data.getFindUserEffect(UserEffectType.Car.role)
        if (effectId == null || effectId.effectId == 0) return
        requireView().findViewById<VideoGiftView>(R.id.carView).addGiftList(effectId.effectId)
    }

    //直播间播放豪华礼物动画,大屏弹幕
    fun startVideoAnimation(data: Gift?) {
        // A luxury gift only plays video when special effects are on. A big gift always becomes a
        // big-gift chat message plus a scroll, and plays video only when effects are on. Other
        // gift types do nothing here.
        if (data == null) return
        if (data.giftType == GiftType.LUXURY_GIFT.type && LiveSession.getIsOpenSpecial()) {
            requireView().findViewById<VideoGiftView>(R.id.bigGiftView).addGiftList(data)
        } else if (data.giftType == GiftType.BIG_GIFT.type) {
            val dmData = Barrage()
            dmData.giftToBarrage(data)
            if (LiveSession.getIsOpenSpecial()) {
                requireView().findViewById<VideoGiftView>(R.id.bigGiftView).addGiftList(data)
            }
            viewModel.insertBigGiftMsg(dmData)
            scrollToBottom()
        }
    }

    fun updateRoomInfo() {
        requireView().findViewById<PhotoView>(R.id.tvNoviceIcon).setWebpAnim(R.drawable.icon_novice_icon)
        // The novice icon stays hidden once "is_show_novice" is cached true; otherwise it is shown
        // for level 5 or below. For higher levels its visibility is left as it was.
        val isShowNovice = Cache.getBoolean("is_show_novice", false)
        if (isShowNovice == true) {
            requireView().findViewById<PhotoView>(R.id.tvNoviceIcon).toGone()
        } else {
            if (getUserLevel() <= 5)
                requireView().findViewById<PhotoView>(R.id.tvNoviceIcon).toVisible()
        }

        checkLoveAnchor()

        requireView().findViewById<ImageView>(R.id.ivAnchorHeader).loadImage(
            viewModel.room?.roomPic,
            drawable(R.drawable.icon_app_def),
            isCircle = true,
            width = getDp(28),
            height = getDp(28)
        )
        requireView().findViewById<TextView>(R.id.tvNickname).text = viewModel.room?.roomTitle
        requireView().findViewById<TextView>(R.id.tvRoomId).text = "ID：${viewModel.room?.roomId}"
        updateRoomHeat()
        // The mic-management view is shown only to managers, seeded with the applicant count (0
        // when there is no list).
        if (isManager(viewModel.room?.roomRole)) {
            requireView().findViewById<MicManageView>(R.id.micManageView).toVisible()
            requireView().findViewById<MicManageView>(R.id.micManageView)?.initData(
                viewModel.room?.applyUser?.size ?: 0,
            )
        } else {
            requireView().findViewById<MicManageView>(R.id.micManageView).toGone()
        }
        checkBottomManageMic()
        checkVideoMic()
        if (getUserLevel() <= 5) {
            requireView().findViewById<TextView>(R.id.tvNovice).toVisible()
        } else {
            requireView().findViewById<TextView>(R.id.tvNovice).toGone()
        }
        // Tapping the novice label caches the flag so later updateRoomInfo calls keep the icon
        // hidden, then opens the novice video dialog, which closes on tvOk.
        requireView().findViewById<TextView>(R.id.tvNovice).setOnClickListener {
            Cache.put("is_show_novice", true)
            requireView().findViewById<PhotoView>(R.id.tvNoviceIcon).toGone()
            showDialogCustomer(
                requireContext(),
                NoviceVideoDialog()
            ) { dialog, action, viewData ->
                when (action) {
                    DialogKey.Action.CLICK -> {
                        when (viewData.action) {
                            R.id.tvOk -> dialog.dismiss()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun updateRoomProfile() {
        requireView().findViewById<TextView>(R.id.tvNickname).text = viewModel.room?.roomTitle
    }

    /**
     * Dispatches socket-style updates by integer type code, and each case casts data to the type
     * it expects, so a wrong payload throws ClassCastException. Some cases return from the whole
     * method early.
     */
    fun updateRoomUI(type: Int, data: Any) {
        when (type) {

            //房间信息
            1 -> {
                val room = data as Room
                // Replaces the room and appends its system and room notices to the public chat.
                viewModel.room = room
                viewModel.insertPublicChatNotice(room.sysNotice)
                viewModel.insertPublicChatRoomNotice(room.roomNotice)
            }

            //更新房间在线人数
            2, 35 -> {
                // The cast is unchecked: elements are not verified to be User until they are used.
                data as ArrayList<User>
                viewModel.updateUserList(data)
            }

            //用户进入房间。包括机器人
            3 -> {
                data as User
                // Nothing happens until a room is set. For another user: enter message, noble and
                // car animations, added to the strip, and the strip jumps to its start only if the
                // viewer has not scrolled away. For the viewer: the user list is cleared, the
                // enter effects play only when isFloatEnterRoom is exactly false, and the room
                // header is rebuilt.
                if (viewModel.room != null) {
                    //判断是否是自己进入房间
                    if (data.userId != getUserId()) {
                        viewModel.insertEnterRoomMsg(data)
                        requireView().findViewById<NobleEnterView>(R.id.nobleEnterView).startAnimation(data)
                        startCarVideoAnimation(data)
                        viewModel.insertUserList(data)
                        scrollToBottom()
                        if (!userRecyclerViewIsNotTop) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerUser).scrollToPosition(0)
                        }
                    } else {
                        viewModel.userList.clear()
                        if (viewModel.room?.isFloatEnterRoom == false) {
                            viewModel.insertEnterRoomMsg(data)
                            requireView().findViewById<NobleEnterView>(R.id.nobleEnterView).startAnimation(data)
                            startCarVideoAnimation(data)
                        }
                        updateRoomInfo()
                        scrollToBottom()
                    }
                }
            }

            //更新房间礼物
            4 -> {
                data as Gift
                //是否开启礼物
                if (!LiveSession.getIsOpenGift() && data.fromRole == UserRole.Robot.role)
                    return
                showGift(data)
            }

            //更新房间公屏消息
            5 -> {
                data as Chat
                data.setAnchorId(viewModel.room?.roomId ?: 0)
                viewModel.insertPublicMsg(data)
                scrollToBottom()
            }

            //更新房间余额
            6, 39 -> {
                updateUserBalance()
            }

            //弹幕
            7 -> {
                data as Barrage
                // Robot barrages are filtered the same way, by comparing the sender's userStatus
                // with the robot role.
                if (!LiveSession.getIsOpenGift() && data.fromUser?.userStatus == UserRole.Robot.role)
                    return
                Chat().barrageToChat(data)
                // The mysterious-gift barrage type also adds a system line to the public chat
                // before the barrage plays.
                if (data.type == BarrageType.SOHA_MYSTERIOUS_BARRAGE.type) {
                    viewModel.insertPublicChatOther(
                        "系统消息：恭喜${data.fromUser?.nickName}送红桃礼物触发神秘大礼，获赠${data.luckyWin}"
                    )
                }
                scrollToBottom()
                showBarrage(data)
            }

            8 -> switchRoom(data as Room)

            //关注主播
            9 -> {
                data as User
                viewModel.insertPublicFollowMsg(data)
                scrollToBottom()
            }

            //用户退出房间
            10 -> {
                data as User
                val micIndex = viewModel.room?.isUpMicUser(data)
                // isUpMicUser returns the user's mic index, or -1 when they are not on a mic. For
                // index 2, mic 2 is removed and userDownMic(2, result or 0) runs. For -1, a
                // pending mic application is withdrawn and the applicant count refreshed. A null
                // index (no room) changes nothing.
                if (micIndex == null || micIndex != -1) {
                    if (micIndex != null) {
                        val uploadMan = viewModel.room?.removeMicList(micIndex)
                        userDownMic(micIndex, uploadMan ?: 0)
                    }
                } else {
                    if (viewModel.room?.isApplyMicUser(data.userId ?: 0) == true) {
                        viewModel.room?.removeApplyUser(data.userId)
                        requireView().findViewById<MicManageView>(R.id.micManageView).applyUser =
                            viewModel.room?.applyUser?.size ?: 0
                    }
                }
                viewModel.insertPublicLeaveMsg(data)
                viewModel.removeUserList(data.userId ?: 0)
                // If the leaving user held the video mic, the close-video button is hidden.
                if (viewModel.room?.videoMicUser?.userId == data.userId) {
                    requireView().findViewById<ImageView>(R.id.ivCloseLive).toGone()
                }
                scrollToBottom()
            }

            //更新房间热榜
            11 -> updateRoomHeat()

            //主播关播
            12 -> endRoom()

            33 -> {
                // Marks the keyboard as open and sets the bottom bar's bottom margin to the Int
                // payload, in pixels.
                setOpenKeyBoard(true)
                requireView().findViewById<FrameLayout>(R.id.layoutBottom).run {
                    var layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = data as Int
                    setLayoutParams(layoutParams)
                }
            }

            34 -> {
                // Negative payloads are clamped, so -20 becomes a margin of 0.
                var bottomDis = if (data as Int >= 0) data else 0
                requireView().findViewById<FrameLayout>(R.id.layoutBottom)?.run {
                    var layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = bottomDis
                    setLayoutParams(layoutParams)
                }

            }

            42 -> {
                data as Barrage
                viewModel.insertBigGiftMsg(data)
                scrollToBottom()
                showBigGiftBarrage(data)
            }

            43 -> {
                data as RoomUserSilence
                // Only enable == true reads as silenced; false or null reads as lifted. The user's
                // flag and any open user card are updated only when that user is in the online
                // list, with null treated as false.
                if (data.enable == true) {
                    viewModel.insertPublicChatOther("${data.userName}已被禁言")
                } else {
                    viewModel.insertPublicChatOther("${data.userName}已被解除禁言")
                }
                val item = viewModel.userList.firstOrNull {
                    (it as? User)?.userId == data.userId
                }
                if (item != null) {
                    (item as? User)?.isSilence = data.enable
                    userCardDialog?.setUserSilence(data.enable ?: false)
                }
                scrollToBottom()
            }

            44 -> {
                data as RoomUserSilence
                viewModel.removeUserList(data.userId ?: 0)
                viewModel.insertPublicChatOther("${data.userName}被踢出房间")
                scrollToBottom()
            }

            45 -> {
                giftViewDialog?.updateGiftInfo()
            }

            46 -> {
                viewModel.shareInfo = data as ShareInfo
            }

            49 -> {
                // Here the payload is the kicked user's id as a Long.
                viewModel.removeUserList(data as Long)
                toast("踢出成功")
            }

            52 -> showBigGiftBarrage(data as Barrage)

            53 -> {
                data as Gift
                giftViewDialog?.updatePackageGiftInfo(data)
            }

            //更新房间在线人数
            54 -> {
                data as Int
                updateOnlineCount(data)
            }

            56 -> {
                // Ends an active video preview by restoring the bottom bar and chat, then clears
                // the preview flag before dropping the video mic user. The voice view is refreshed
                // in every case.
                if (viewModel.room?.videoMicUser?.isPreviewing == true) {
                    requireView().findViewById<FrameLayout>(R.id.layoutBottom)?.toVisible()
                    requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)?.toVisible()
                    viewModel.room?.videoMicUser?.isPreviewing = false
                    viewModel.room?.videoMicUser = null
                }
                voiceView?.showVoice(viewModel.room, lifecycle)
            }

            57 -> updateRoomProfile()

            58 -> {
                data as RoomUserSilence
                val userId = data.userId
                // Applies the new role to the user in the view model. The bottom mic control is
                // rechecked only when the change concerns the viewer and isUpMicUser returns null.
                viewModel.setUserManager(userId ?: 0, data.role ?: 0)
                if (viewModel.room?.isUpMicUser(userId ?: 0) == null) {
                    if (getUserId() == userId)
                        checkBottomManageMic()
                }
                // The viewer's own mic-management view follows their role after the change.
                if (getUserId() == userId) {
                    if (isManager(viewModel.room?.roomRole))
                        requireView().findViewById<MicManageView>(R.id.micManageView).toVisible()
                    else requireView().findViewById<MicManageView>(R.id.micManageView).toGone()
                }

                viewModel.insertPublicChatOther(
                    "${data.userName}被设为${data.role?.let { getRoomRole(it) }}"
                )
                scrollToBottom()
            }

            //管理员被取消管理
            59 -> {
                data as RoomUserSilence
                val userId = data.userId
                viewModel.setUserManager(userId ?: 0, data.role ?: 0)
                // Unlike the role-granting case, the bottom mic control is rechecked here whoever
                // lost the role, as long as isUpMicUser returns null.
                if (viewModel.room?.isUpMicUser(userId ?: 0) == null) {
                    checkBottomManageMic()
                }

                if (getUserId() == userId) {
                    if (isManager(viewModel.room?.roomRole))
                        requireView().findViewById<MicManageView>(R.id.micManageView).toVisible()
                    else requireView().findViewById<MicManageView>(R.id.micManageView).toGone()
                }

                viewModel.insertPublicChatOther(
                    "${data.userName}${data.role?.let { getRoomRole(it) }}被解除"
                )
                scrollToBottom()
            }

            60, 64 -> {
                // Refreshes the applicant badge from the room's applicant list, or 0 when there is
                // none.
                requireView().findViewById<MicManageView>(R.id.micManageView)?.applyUser =
                    viewModel.room?.applyUser?.size ?: 0
            }

            62 -> {
                val isApply = data as Boolean
                val micManageView = requireView().findViewById<MicManageView>(R.id.micManageView)
                // The applicant count is refreshed only while the management view is visible. A
                // false payload resets the viewer's bottom status to APPLY_DEF.
                if (micManageView.visibility == View.VISIBLE) {
                    micManageView.applyUser = viewModel.room?.applyUser?.size ?: 0
                }
                if (!isApply) {
                    viewModel.room?.bottomVoiceStatus = BottomApplyStatus.APPLY_DEF.status
                    updateBottomManageMic()
                }
            }

            63 -> {
                // Marks the viewer's bottom mic request as pending.
                viewModel.room?.bottomVoiceStatus = BottomApplyStatus.APPLYING.status
                updateBottomManageMic()
            }

            65 -> updateMicHeart(data as MicHeat)

            66 -> startPk(data as RoomPkData)

            67 -> updatePkHeat(data as RoomPkData)

            68 -> closePk(data as Int)

            69 -> {
                // A null emoji from EmojiManager means nothing happens. Otherwise the mic
                // animation shows only when the sender is on a mic, while the chat line is always
                // added.
                val emoji = EmojiManager.getEmojiSvga(data as Emoji)
                if (emoji != null) {
                    if (viewModel.room?.isUpMicUser(emoji.user?.userId ?: 0) != null) {
                        showMicEmoji(emoji)
                    }
                    viewModel.insertEmojiMsg(emoji)
                    scrollToBottom()
                }
            }

            //麦位旁边开宝箱
            70 -> {
                data as BlindBox
                requireView().findViewById<VideoBlindBoxGiftView>(R.id.blindBoxGiftView).openBlindBox(data)
            }

            71 -> {
                data as BlindBox
                val barrage = Barrage()
                // Builds a blind-box barrage that carries the box type and is forced to the
                // blind-box barrage type before it plays.
                barrage.blindBoxToBarrage(data)
                barrage.boxType = data.boxType
                barrage.type = BarrageType.BLIND_BOX_GIFT_BARRAGE.type
                showBarrage(barrage)
            }

            72 -> {
                data as User
                viewModel.insertPublicChatOther(data.userName + "拒绝表演")
                scrollToBottom()
            }

            73 -> {
                data as User

                // Restores the bottom bar and chat before showing the user's video label.
                requireView().findViewById<FrameLayout>(R.id.layoutBottom)?.toVisible()
                requireView().findViewById<PublicMessageRecyclerView>(R.id.recyclerMessage)?.toVisible()
                showVideoLabel(data)
            }

            74 -> {
                data as User
                endVideoLabel(data)
            }
        }
    }

    /**
     * The quick-send widget gets the coin count as text ("0" when unknown); the gift dialog is
     * updated only while it exists and a current user is known.
     */
    fun updateUserBalance() {
        quickSendGift?.refreshCoinCount((viewModel.room?.curUser?.coin ?: 0).toString())
        giftViewDialog?.let { dialog ->
            viewModel.room?.curUser?.let {
                dialog.updateBalance(it.coin ?: 0)
            }
        }
    }
}
