/*
 * Host fragment of the room screen. It binds its layout, adds a TopLayerFragment for the room into
 * its child container, and shows a password panel on a SHOW_PWD_DIALOG bus event. Most public
 * methods are thin pass-throughs that go through topLayer(), so a call arriving before the child
 * is attached, or after its view is gone, is dropped without effect. The fragment also hosts the
 * camera preview surface before the user's own video starts, and forwards activity and permission
 * results to the top layer.
 */
package com.yc.module_live.view.main

import android.app.Activity
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cydatia.beautylibrary.display.CameraDisplaySingleBuffer
import com.dratenia.hlj_dialog.showDialogSample
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.R
import com.yc.module_live.databinding.ModuleRoomMainFragmentBinding
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.RoomActivity
import com.yc.module_live.view.toplayer.TopLayerFragment
import io.agora.rtc.IRtcEngineEventHandler

/**
 * 房间主界面：承载顶层（麦位、公屏、按钮）、密码输入和视频预览，RoomActivity 的界面刷新都经过这里
 */
class RoomMainFragment : BaseFragment<BaseRoomVm>() {

    companion object {
        @JvmStatic
        fun newInstance(room: Room) = RoomMainFragment().apply {
            arguments = bundleOf(BaseRoomVm.ROOM_INFO to room)
        }
    }

    private var binding: ModuleRoomMainFragmentBinding? = null
    var topLayerFragment: TopLayerFragment? = null

    override fun getLayoutId(): Int = R.layout.module_room_main_fragment

    override fun isSupportLoading(): Boolean = false

    override fun isSupportLiveBus(): Boolean = true

    override fun getData(bundle: Bundle?) {
        setValue(BaseRoomVm.ROOM_INFO to arguments?.getParcelable<Room>(BaseRoomVm.ROOM_INFO))
    }

    override fun initView() {
        binding = ModuleRoomMainFragmentBinding.bind(requireView())
        binding!!.ivClose.setOnClickListener { closeRoom() }
        // Without a room no top layer is created, and every forwarding method below then does
        // nothing.
        viewModel.room?.let {
            topLayerFragment = TopLayerFragment.newInstance(it)
            // commitNow attaches the child at once, so topLayer() can find it right after
            // initView; the state-loss variant lets this run even after state was saved.
            childFragmentManager.beginTransaction().add(R.id.topLayerLayout, topLayerFragment!!).commitNowAllowingStateLoss()
        }
    }

    /**
     * Returns null until the child is added and its view exists; callers use ?., so updates that
     * arrive too early or too late are skipped.
     */
    private fun topLayer(): TopLayerFragment? = topLayerFragment?.takeIf { it.isAdded && it.view != null }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            // 密码错误或没有输入密码：显示密码输入
            LiveBusEvent.LiveBusEventType.SHOW_PWD_DIALOG -> binding?.roomPasswordView?.show()
            else -> {
            }
        }
    }

    fun updateRoomUI(type: Int, any: Any) {
        topLayer()?.updateRoomUI(type, any)
    }

    fun closePwdView() {
        binding?.roomPasswordView?.toGone()
    }

    /** 进入房间后按房间的麦位布局显示麦位 */
    fun setMicList(room: Room) {
        topLayer()?.voiceView?.showVoice(room, lifecycle)
        topLayer()?.checkBottomManageMic()
    }

    /** 返回键：退出房间，或收起成悬浮窗留在房间里 */
    fun closeRoom() {
        showDialogSample(requireContext(), "确定退出房间吗？") {
            confirmText("退出")
            cancelText("最小化")
            // Confirm leaves through RoomActivity.exit, while cancel (最小化) calls showFloat
            // instead. Both do nothing if the host activity is not a RoomActivity.
            confirm { (activity as? RoomActivity)?.exit() }
            cancel { (activity as? RoomActivity)?.showFloat() }
        }
    }

    fun userUpMic(user: User) {
        topLayer()?.voiceView?.userUpMic(user)
        // Only a mic change by the current user alters their bottom mic button.
        if (user.userId == getUserId()) topLayer()?.checkBottomManageMic()
    }

    fun ownerDownMic(user: User?) {
        // Without a user or a micOrder, nothing happens.
        val order = user?.micOrder ?: return
        topLayer()?.voiceView?.userDownMic(order)
        topLayer()?.checkBottomManageMic()
    }

    fun userDownMic(micOrder: Int, userId: Long) {
        topLayer()?.userDownMic(micOrder, userId)
    }

    fun lockMic(micOrder: Int) {
        topLayer()?.voiceView?.lockMic(micOrder, true)
    }

    fun unLockMic(micOrder: Int) {
        topLayer()?.voiceView?.lockMic(micOrder, false)
    }

    fun changeMic(user: User?, oldOrder: Int) {
        user ?: return
        topLayer()?.voiceView?.changeMic(user, oldOrder)
    }

    fun closeOrOpenMicVoice(silence: Boolean, user: User) {
        topLayer()?.voiceView?.setMicSilence(user.userId, silence)
    }

    /** 自己开始上播：关掉预览，恢复顶层 */
    fun startShowVideo() {
        binding?.flPreview?.removeAllViews()
        binding?.flPreview?.toGone()
        // The top layer is told true while the preview is up and false once the user's own video
        // starts; these two methods pair up.
        topLayer()?.previewGoneView(false)
    }

    /** 上播前的相机预览 */
    fun showVideoMicPreview(activity: Activity, display: CameraDisplaySingleBuffer?, preview: GLSurfaceView?) {
        // The GLSurfaceView is detached from any earlier parent first, because a view that still
        // has a parent cannot be added to another.
        val flPreview = binding?.flPreview ?: return
        flPreview.removeAllViews()
        preview?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            flPreview.addView(it)
        }
        flPreview.toVisible()
        topLayer()?.previewGoneView(true)
    }

    /** 麦上用户说话的声浪 */
    fun speakStatus(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        // uid 0 是自己
        topLayer()?.voiceView?.speak(speakers?.filter { it.volume > 0 }?.map { if (it.uid == 0) getUserId() else it.uid.toLong() } ?: emptyList())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        topLayer()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        topLayer()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // The binding is dropped with the view, so later bus events or calls hit the null checks
        // instead of a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
