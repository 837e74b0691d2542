/*
 * Abstract room fragment layer that opens the room's bottom sheets, popups and activities from the
 * room held in a BaseRoomVm, and serves as the listener for the gift panel, user card and
 * super-admin dialogs. Several open dialogs are kept in nullable fields so other methods can
 * dismiss, reuse or feed them. The chat image path runs from the chat dialog's callback into
 * checkPermissions, then either straight to the gallery or through the runtime request and
 * onRequestPermissionsResult, and finally onActivityResult hands the picked image back to the open
 * chat dialog. checkLoveAnchor uses a cached JSON list to decide whether to prompt the viewer,
 * after a delay, to follow the host.
 */
package com.yc.module_live.view.popup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hlj_dialog.showDialogCustomer
import com.dratenia.hlj_dialog.showDialogSample
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.xueyu.kotlinextlibrary.string
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.CancelableCountDownTimer
import com.yc.baselibrary.ext.createCancelableCountDownTimer
import com.yc.baselibrary.ext.showDialogBottom2
import com.yc.baselibrary.ext.showTopPopup
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.utils.GsonUtil
import com.yc.baselibrary.view.dialog.TopDialog
import com.yc.baselibrary.view.webview.GameWebView
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.baselibrary.view.webview.WebViewJsActivity
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.baselibrary.net.exception.checkError
import com.yc.module_base.LiveSession
import com.yc.module_base.api.CommonService
import com.yc.module_base.dialog.ShareDialog
import com.yc.module_base.dialog.SuperAdminDialog
import com.yc.module_base.dialog.UserCardDialog
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.AnchorLove
import com.yc.module_base.model.Game
import com.yc.module_base.model.GameOpenType
import com.yc.module_base.model.Gift
import com.yc.module_base.model.PostRoomCloseBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_base.model.User
import com.yc.module_base.model.isManager
import com.yc.module_base.view.userinfo.UserInfoActivity
import com.yc.module_live.R
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.basetop.TopBaseFragment
import com.yc.module_live.view.dialog.GiftRuleDialog
import com.yc.module_live.view.dialog.MicManagerDialog
import com.yc.module_live.view.dialog.RoomBlindBoxBottomDialog
import com.yc.module_live.view.dialog.RoomChatDialog
import com.yc.module_live.view.dialog.RoomGameBottomDialog
import com.yc.module_live.view.dialog.RoomHostAnchorLoveDialog
import com.yc.module_live.view.dialog.RoomInfoDialog
import com.yc.module_live.view.dialog.RoomNoticeDialog
import com.yc.module_live.view.dialog.RoomPrivateChatDialog
import com.yc.module_live.view.dialog.RoomToolsDialog
import com.yc.module_live.view.dialog.RoomUserToolsDialog
import com.yc.module_live.view.dialog.RoomVoiceEmojiDialog
import com.yc.module_live.view.dress.RoomDressDialog
import com.yc.module_live.view.game.GameViewDialog
import com.yc.module_live.view.gift.GiftViewDialog
import com.yc.module_live.view.pk.PkDialog
import com.yc.module_live.view.pwd.RoomManagePwdActivity
import com.yc.module_live.view.pwd.RoomPwdActivity
import com.yc.module_live.view.user.RoomUserListDialog
import com.yc.module_live.widget.QuickSendGift
import com.yc.networklibrary.remote.RetrofitManager

abstract class TopPopupFragment<T : BaseRoomVm> : TopBaseFragment<T>(),
    GiftViewDialog.OnGiftActionListener, UserCardDialog.OnUserCardListener,
    SuperAdminDialog.OnSuperAdminListener {


    var quickSendGift: QuickSendGift? = null

    var gameWebView: GameWebView? = null

    override fun initView() {
        super.initView()

    }


    companion object {
        val NO_POPUP = -1
        val POPUP_LIVE_CONTROLLER = 1
        val POPUP_PRIVATE_CHAT_FRIEND_LIST = 2
        val POPUP_PRIVATE_CHAT_LIST = 3
        val POPUP_GIFT_PANEL = 4
        val POPUP_TASK = 5
        val POPUP_SHARA = 6
    }

    /**
     * Only the host-love dialog is closed here; clearing the field makes a second call a no-op.
     */
    fun dismissUserDialog() {
        roomHostAnchorLoveDialog?.onDismiss()
        roomHostAnchorLoveDialog = null
    }


    /**
     * Holds the pending host-love prompt started by checkLoveAnchor; it is set back to null when
     * the timer finishes, so a non-null value means the prompt has not yet been shown.
     */
    var mCountdownJob: CancelableCountDownTimer? = null

    // 检查是否喜欢
    fun checkLoveAnchor() {
        // The cache entry "anchor_love" holds a JSON list of AnchorLove records, one per host the
        // user has already chosen to follow; malformed JSON is caught and treated as a null list.
        val loveListStr = Cache.getString("anchor_love")
        val loveList = try {
            GsonUtil.getGsonInstance()
                .fromJson<List<AnchorLove>>(loveListStr, object : TypeToken<List<AnchorLove>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The host is taken to be whoever sits on mic order 0; no prompt is scheduled when that
        // seat is missing or holds the current user.
        val curMic = getViewModel<BaseRoomVm>().room?.micList?.firstOrNull { it.micOrder == 0 }
        if (curMic != null && curMic.userId != getUserId()) {
            // Matching is by userId only; the stored starTime is written but never checked here,
            // so once a host is recorded they are never prompted again.
            val hasLove = loveList?.firstOrNull { it.userId == curMic.userId }
            if (hasLove == null) {
                // Called with 10000 and 1000 and an empty first block; the trailing block clears
                // mCountdownJob before showing the dialog. To stop the prompt, the job must be
                // cancelled through mCountdownJob before it finishes.
                mCountdownJob =
                    createCancelableCountDownTimer(10000, 1000, { }) {
                        mCountdownJob = null
                        showDialogBottom2(
                            this@TopPopupFragment.requireContext(),
                            RoomHostAnchorLoveDialog(curMic) {
                                // Confirming sends one hug gift, taking its id from the session
                                // config and falling back to 0 when no config is loaded; a null
                                // host id likewise becomes 0.
                                getViewModel<BaseRoomVm>().sendGift(
                                    Gift(
                                        giftId = LiveSession.getConfig()?.hugGiftId ?: 0L,
                                        count = 1,
                                        toUserId = curMic.userId ?: 0L
                                    ))
                                // The new list is built from the copy read when this check ran,
                                // not from a fresh cache read, and then written back in full under
                                // the same key.
                                val newLoveList = loveList?.toMutableList() ?: mutableListOf()
                                newLoveList.add(AnchorLove().apply {
                                    this.userId = curMic.userId
                                    this.starTime = System.currentTimeMillis()
                                })
                                Cache.putString(
                                    "anchor_love",
                                    GsonUtil.getGsonInstance().toJson(newLoveList)
                                )
                                // The gift and cache write come first, then the view model is told
                                // the viewer now follows this host.
                                getViewModel<BaseRoomVm>().setWatchAnchorState(curMic)
                            }) { }
                    }
                mCountdownJob?.start()
            }
        }
    }

    var giftViewDialog: GiftViewDialog? = null// 礼物弹框
    var roomNoticeDialog: RoomNoticeDialog? = null// 公告
    var roomChatDialog: RoomChatDialog? = null
    var roomHostAnchorLoveDialog: RoomHostAnchorLoveDialog? = null //主持人喜欢的对象
    var privateChatDialog: RoomPrivateChatDialog? = null
    var dialog: TopDialog? = null // 权限弹框
    var toolsViewDialog: RoomToolsDialog? = null // 房间工具栏
    var toolsUserViewDialog: RoomUserToolsDialog? = null // 用户房间工具栏
    var superAdminDialog: SuperAdminDialog? = null // 超级管理
    /**
     * Both camera and storage-write permissions must be granted before the gallery opens.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private val PERMISSION_REQ = 1
    var userCardDialog: UserCardDialog? = null
    private fun permissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first permission not granted, so both entries must pass.
     */
    private fun permissionArrayGranted(): Boolean {
        for (permission in PERMISSIONS) {
            if (!permissionGranted(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * When anything is missing, the request is made through the host activity and an explanation
     * popup is kept in dialog so the result handler can close it.
     */
    fun checkPermissions() {
        if (permissionArrayGranted()) {
            gotoCertified()
        } else {
            activity?.let {
                ActivityCompat.requestPermissions(it, PERMISSIONS, PERMISSION_REQ)
            }
            dialog = showTopPopup(
                requireContext(),
                string(R.string.camera_permission_usage_instructions_str),
                string(R.string.camera_permission_usage_instructions_des)
            )
        }
    }

    /**
     * Opens the gallery for a single image with no cropping; the result returns under
     * CHOOSE_REQUEST. The cast requires the fragment to be attached to an Activity.
     */
    fun gotoCertified() {
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .enableCrop(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun hideGiftViewDialog() {
        giftViewDialog?.dismiss()
        giftViewDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick is handled, and the selection is passed on only while the
        // chat dialog is showing; otherwise it is dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (roomChatDialog?.isShow() == true) {
                fragmentManager?.let { roomChatDialog?.sedImageView(selectList, it) }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The whole permission set is re-checked instead of reading grantResults, so a partial
        // grant counts as a denial. The explanation popup is dismissed in both branches.
        if (requestCode == PERMISSION_REQ) {
            if (permissionArrayGranted()) {
                dialog?.dismissDialog()
                gotoCertified()
            } else {
                toast("应用未给予必要权限")
                dialog?.dismissDialog()
            }
        }
    }

    /**
     * Does nothing once detached. Each call builds a new chat dialog whose callback starts the
     * permission-then-gallery flow.
     */
    fun showChatDialog(user: User) {
        activity ?: return
        roomChatDialog = RoomChatDialog(requireActivity(), user, this) {
            checkPermissions()
        }
        showDialogBottom2(requireContext(), roomChatDialog!!) {
            dismiss {
                roomChatDialog
            }
        }
    }

    // 房间用户列表
    fun showRoomUserDialog(fromType: Int = 0) {
        // Returns early without a room. The keyboard is closed before the sheet opens, and each
        // user-list entry is cast to User, which throws if any element is of another type.
        if (getViewModel<BaseRoomVm>().room == null)
            return
        ComponentUtil.closeKeyboard(requireActivity())
        val room = getViewModel<BaseRoomVm>().room!!
        val userList = ArrayList<User>()
        for (item in getViewModel<BaseRoomVm>().userList) {
            userList.add(item as User)
        }
        showRoomUserListDialog(room, userList, fromType)
    }

    fun showRoomUserListDialog(room: Room, userList: ArrayList<User>, fromType: Int) {
        if (getViewModel<BaseRoomVm>().room == null)
            return
        showDialogBottom(requireContext(), RoomUserListDialog(requireActivity(), room, userList, fromType))
    }


    //显示房间游戏
    fun showRoomGameDialog() {
        // Picking a game in the sheet routes back through openGameWebView.
        showDialogBottom(requireContext(), GameViewDialog(requireContext(), this::openGameWebView), {
        })

    }

    fun showRoomInfoDialog() {
        showDialogBottom2(requireContext(), RoomInfoDialog(requireContext(), getViewModel<BaseRoomVm>().room), {
        })
    }

    /**
     * 房间游戏
     */
    fun openGameWebView(game: Game) {
        // openType selects the route: BROWSER hands the URL to an external viewer, APP_H5 and
        // APP_ALL open WebViewActivity or WebViewJsActivity with the same extras, and APP_HALF
        // shows a bottom sheet. Any other type does nothing.
        when (game.openType) {
            GameOpenType.BROWSER.type -> {
                val uri = Uri.parse(game.url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            GameOpenType.APP_H5.type -> {
                // Android delivers no result for a negative request code, so -1 makes this behave
                // like a plain start.
                startActivityForResult(
                    Intent(requireContext(), WebViewActivity::class.java).apply {
                        putExtra("h5_url", game.url)
                        putExtra("h5_title", game.name)
                    }, -1)
            }
            GameOpenType.APP_ALL.type -> {
                startActivityForResult(
                    Intent(requireContext(), WebViewJsActivity::class.java).apply {
                        putExtra("h5_url", game.url)
                        putExtra("h5_title", game.name)
                    }, -1)
            }
            GameOpenType.APP_HALF.type -> {
                val roomGameBottomDialog = RoomGameBottomDialog(requireActivity(), game.url)
                showDialogBottom(requireContext(), roomGameBottomDialog, {
                    // showBehind(false) is set for each half-screen web sheet opened in this
                    // class.
                    showBehind(false)
                })
            }
        }
    }


    // 房间盲盒
    fun openBlindWebView(url: String) {
        val mRoomBlindBoxBottomDialog = RoomBlindBoxBottomDialog(requireActivity(), url)
        showDialogBottom(requireContext(), mRoomBlindBoxBottomDialog, {
            showBehind(false)
        })
    }

    /**
     * Opens the same RoomBlindBoxBottomDialog with the same settings as openBlindWebView; only the
     * URL passed in differs.
     */
    fun openSOHAGiftWebView(url: String) {
        val mRoomBlindBoxBottomDialog = RoomBlindBoxBottomDialog(requireActivity(), url)
        showDialogBottom(requireContext(), mRoomBlindBoxBottomDialog, {
            showBehind(false)
        })
    }

    /**
     * 房间麦管理
     */
    fun showRoomMicManagerDialog(isLock: Boolean, user: User?, micOrder: Int?) {
        // An occupied seat shows that user's card; an empty seat with a micOrder opens mic
        // management with its lock state. When both are null, nothing is shown.
        if (user != null) {
            showUserCardDialog(user)
        } else if (micOrder != null) {
            showDialogBottom(requireContext(), MicManagerDialog(requireContext(), getViewModel<BaseRoomVm>().room, micOrder, isLock, { }))
        }
    }

    // 显示流水礼物
    fun showGiftViewDialog() {
        // The panel is built once and reused while the field holds it; the ten-mic flag is true
        // only when micNum equals the TenMic type. With no room and no cached panel, nothing is
        // shown.
        if (giftViewDialog == null && getViewModel<BaseRoomVm>().room != null) {
            giftViewDialog = GiftViewDialog(
                requireContext(),
                getViewModel<BaseRoomVm>().room?.curUser,
                getViewModel<BaseRoomVm>().giftToUserList,
                getViewModel<BaseRoomVm>().room?.micNum == RoomVoiceViewType.TenMic.type,
                viewLifecycleOwner
            )
        }
        // The listener is reattached on every call, including when the cached panel is reused.
        giftViewDialog?.setOnGiftListener(this@TopPopupFragment)
        giftViewDialog?.let {
            showDialogBottom(requireContext(), it, {
                dismiss {
                    // Clearing the field on dismiss makes the next call rebuild the panel with the
                    // current giftToUserList and recipient.
                    giftViewDialog = null
                }
            })
        }
    }

    fun showPrivateChatDialog() {
        // Choosing a conversation in the private-chat list opens the chat dialog for that user.
        privateChatDialog = RoomPrivateChatDialog(requireContext(), this@TopPopupFragment) {
            showChatDialog(it)
        }
        showDialogBottom(requireContext(), privateChatDialog!!)
    }

    /**
     * 显示表情
     */
    fun showRoomVoiceEmojiDialog() {
        showDialogBottom(requireContext(), RoomVoiceEmojiDialog(requireContext()), {
        })

    }

    // 超级管理
    fun showSuperAdminDialog(user: User) {
        // The dialog is stored in superAdminDialog and reports back to this fragment through
        // OnSuperAdminListener.
        superAdminDialog = SuperAdminDialog(requireContext(),
            user,
            getViewModel<BaseRoomVm>().room
        ).also {
            it.setOnSuperAdminListener(this@TopPopupFragment)
            showDialogBottom(requireContext(), it)
        }
    }

    //礼物规则详情
    fun showGiftRuleDialog() {
        showDialogCustomer(requireContext(), GiftRuleDialog(), {
        })
    }

    // 房间装扮
    fun showRoomDressUp() {
        // Returns early without a room, so the later !! cannot fail at this point.
        getViewModel<BaseRoomVm>().room ?: return
        showDialogBottom(requireContext(), RoomDressDialog(requireActivity(), getViewModel<BaseRoomVm>().room!!))
    }

    //申请PK
    fun showPKDialog() {
        showDialogBottom(requireContext(), PkDialog(requireContext()), {
        })
    }

    /**
     * 房间分享
     */
    fun showShareDialog() {
        getViewModel<BaseRoomVm>().room ?: return
        showDialogBottom(requireContext(), ShareDialog(requireContext(), getViewModel<BaseRoomVm>().room!!))
    }

    // 显示管理员或者我的工具
    fun showToolsViewDialog() {
        // The room role decides between the manager tool sheet, with password, close, PK, share,
        // dress-up and profile actions, and the plain user sheet, which offers only share.
        if (isManager(getViewModel<BaseRoomVm>().room?.roomRole)) {
            toolsViewDialog = RoomToolsDialog(
                requireContext(),
                getViewModel<BaseRoomVm>().room,
                onPwd = {
                    showPwdManageDialog()
                },
                endRoom = {
                    showDialogSample(
                        this, "关闭房间后，将不再首页展示，确定关闭吗",
                        { confirm { getViewModel<BaseRoomVm>().requestMix({ RetrofitManager().create(CommonService::class.java).isCloseRoom(PostRoomCloseBody()).checkError() }) { success { toast("房间已关闭") } } } }
                    )
                },
                pkStart = {
                    showPKDialog()
                },
                onShare = {
                    showShareDialog()
                },
                onDressUp = {
                    showRoomDressUp()
                },
                showRoomProfile = {
                    showRoomInfoDialog()
                })
            showDialogBottom(requireContext(), toolsViewDialog!!)
        } else {
            toolsUserViewDialog = RoomUserToolsDialog(requireContext(),
                getViewModel<BaseRoomVm>().room,
                onShare = {
                    showShareDialog()
                })
            showDialogBottom(requireContext(), toolsUserViewDialog!!)
        }
    }

    // 设置房间公告
    fun showRoomNoticeDialog() {
        // Prefills the dialog with the current notice, which is null when there is no room.
        roomNoticeDialog =
            RoomNoticeDialog(requireContext(), getViewModel<BaseRoomVm>().room?.roomNotice)
        showDialogBottom(requireContext(), roomNoticeDialog!!)
    }

    //房间密码
    fun showPwdDialog() {
        val context = requireContext()
        context.startActivity(
            Intent(
                context,
                RoomPwdActivity::class.java
            ), null
        )
    }

    //房间密码管理
    fun showPwdManageDialog() {
        // Passes the current room password so the management screen starts from it; -1 means no
        // result comes back.
        startActivityForResult(Intent(
            requireContext(),
            RoomManagePwdActivity::class.java
        ).apply {
            putExtra("pwd", getViewModel<BaseRoomVm>().room?.pwd)
        }, -1)
    }

    fun showUserCardDialog(user: User, fromType: Int = 0) {
        // The card's action opens the user's profile page, keyed by "user_id"; the card reports
        // other actions back to this fragment through OnUserCardListener.
        userCardDialog = UserCardDialog(
            requireContext(),
            user,
            fromType,
            getViewModel<BaseRoomVm>().room) {
            startActivityForResult(Intent(context, UserInfoActivity::class.java).apply {
                putExtra("user_id", user.userId)
            }, -1)
        }.also { it.setOnUserCardListener(this@TopPopupFragment) }
        showDialogBottom(requireContext(), userCardDialog!!)
    }

    /**
     * Unlike the prompt from checkLoveAnchor, confirming here sends the hug gift and updates the
     * watch state but does not add the user to the "anchor_love" cache, so checkLoveAnchor can
     * still prompt for this host later.
     */
    fun showLoveAnchorDialog(user: User) {
        roomHostAnchorLoveDialog = RoomHostAnchorLoveDialog(user) {
            getViewModel<BaseRoomVm>().sendGift(
                Gift(
                    giftId = LiveSession.getConfig()?.hugGiftId ?: 0L,
                    count = 1,
                    toUserId = user.userId ?: 0L
                ))
            getViewModel<BaseRoomVm>().setWatchAnchorState(user)
        }
        showDialogCustomer(requireContext(), roomHostAnchorLoveDialog!!, {
        })

    }

}
