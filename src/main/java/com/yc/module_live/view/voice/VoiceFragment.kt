/*
 * Runs the room's voice channel on an RtcEngine, together with the room background and the video
 * area. The engine is created in initView in the audience role. joinChannel and leaveChannel move
 * between channels, and upMic and downMic switch the client role. startLive, pushLive and endLive
 * open the camera, feed it into the engine and tear it down, in that order. isUpMic records
 * whether the user holds a mic, so leaving and ending video know which role to keep.
 */
package com.yc.module_live.view.voice

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.cydatia.beautylibrary.display.CameraDisplaySingleBuffer
import com.cydatia.beautylibrary.display.ChangePreviewSizeListener
import com.cydatia.beautylibrary.utils.STLicenseUtils
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.loadBg
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.userId
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomVoiceViewType
import com.yc.module_live.R
import com.yc.module_live.framework.RtcVideoConsumer
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.RoomActivity
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

/**
 * 语音房的声音通道（声网）、房间背景和麦上视频
 */
class VoiceFragment : BaseFragment<BaseRoomVm>() {

    companion object {
        /**
         * Passed as the app id to RtcEngine.create.
         */
        const val AGORA_APP_ID = "live_room_voice"

        @JvmStatic
        fun newInstance(room: Room) = VoiceFragment().apply {
            arguments = bundleOf(BaseRoomVm.ROOM_INFO to room)
        }
    }

    /**
     * Null before initView and after onDestroyView releases the engine. Every use goes through ?.
     * for this reason.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Set by startLive and cleared by endLive. SWITCH_CAMERA acts on it only while it is set.
     */
    var cameraDisplay: CameraDisplaySingleBuffer? = null
    var cameraPreview: GLSurfaceView? = null
    /** 当前加入的声音通道 */
    var channel: String? = null
    /**
     * True between upMic and downMic. leaveChannel steps down first while it is set, and endLive
     * keeps the broadcaster role.
     */
    private var isUpMic = false

    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // this@VoiceFragment is needed because the parameter named channel shadows the field.
            this@VoiceFragment.channel = channel
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            // No parameter shadows the field here, so channel is the fragment's field.
            channel = null
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            // The update is moved to the UI thread before any view is touched. Nothing happens
            // once the fragment has no activity or the activity is not a RoomActivity.
            activity?.runOnUiThread { (activity as? RoomActivity)?.roomMainFragment?.speakStatus(speakers) }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_room_voice_fragment

    override fun isSupportLoading(): Boolean = false

    override fun isSupportLiveBus(): Boolean = true

    /** The engine stays while the room goes on behind the floating window; a room that was left releases it. */
    override fun onDestroyView() {
        // RtcEngine.destroy is static and releases the engine instance, so the field and channel
        // are cleared to match. When a room is still current, the engine and its channel are kept.
        if (LiveSession.curRoomId == 0L) {
            rtcEngine?.leaveChannel()
            RtcEngine.destroy()
            rtcEngine = null
            channel = null
        }
        super.onDestroyView()
    }

    override fun getData(bundle: Bundle?) {
        // The room is read from arguments under ROOM_INFO, where newInstance put it.
        setValue(BaseRoomVm.ROOM_INFO to arguments?.getParcelable<Room>(BaseRoomVm.ROOM_INFO))
    }

    override fun initView() {
        // Configured before any join: live broadcasting profile, audience role, and high-quality
        // music audio for a chatroom. Volume reports are requested every 1000 ms, so
        // onAudioVolumeIndication fires about once a second.
        rtcEngine = RtcEngine.create(requireContext(), AGORA_APP_ID, rtcEventHandler).apply {
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT)
            enableAudioVolumeIndication(1000, 3, false)
        }
        // A null backgroundPic leaves the background as it is.
        viewModel.room?.backgroundPic?.let { changeRoomBg(it) }
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            // 麦上用户关闭/打开自己的声音
            LiveBusEvent.LiveBusEventType.USER_IS_CLOSE_ROOM_VOICE -> rtcEngine?.enableLocalAudio(liveBusEvent.any != true)
            // Ignored while no camera is running.
            LiveBusEvent.LiveBusEventType.SWITCH_CAMERA -> cameraDisplay?.switchCamera()
            else -> {
            }
        }
    }

    /** 以观众身份加入房间的声音通道，上麦后再切成主播 */
    fun joinChannel(channel: String?, room: Room) {
        viewModel.room = room
        // A null or empty channel falls back to the room id as text. For example, roomId 1024
        // joins "1024".
        val name = if (channel.isNullOrEmpty()) room.roomId?.toString() else channel
        rtcEngine?.joinChannel(null, name, "", userId.toInt())
    }

    fun leaveChannel() {
        // Stepping down first returns the role to audience before the channel is left.
        if (isUpMic) downMic()
        rtcEngine?.leaveChannel()
    }

    fun switchRoom(room: Room) {
        // The order is: leave the voice channel, stop the video, then switch the room and
        // background. A new joinChannel is still needed afterwards.
        leaveChannel()
        endLive()
        viewModel.room = room
        room.backgroundPic?.let { changeRoomBg(it) }
    }

    fun changeRoomBg(img: String) {
        // Does nothing when the view has not been created.
        view?.findViewById<ImageView>(R.id.ivRoomBg)?.let { requireContext().loadBg(it, img) }
    }

    /** 自己上麦：可以说话，麦位上显示自己 */
    fun upMic(micOrder: Int) {
        // The flag is set before the engine calls, so a later leaveChannel knows to step down.
        isUpMic = true
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // The mic starts muted when the room's isCloseRoomVoice flag is true.
        rtcEngine?.enableLocalAudio(viewModel.room?.isCloseRoomVoice != true)
        // Without a RoomActivity or a current user, the engine role still changes, but no seat is
        // shown.
        val user = (activity as? RoomActivity)?.viewModel?.room?.curUser ?: return
        user.micOrder = micOrder
        user.isMicCloseVoice = viewModel.room?.isCloseRoomVoice == true
        (activity as? RoomActivity)?.roomMainFragment?.userUpMic(user)
    }

    fun downMic() {
        isUpMic = false
        // The local audio setting is left as it is. Only the role changes.
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
    }

    /** 麦位布局改变：只有表演麦布局显示视频区域 */
    fun changeTenMic(micNum: Int?) {
        val flVideo = view?.findViewById<FrameLayout>(R.id.flVideo) ?: return
        // Leaving the show layout also removes any renderer views, so the old video is not kept.
        if (micNum == RoomVoiceViewType.ShowMic.type) flVideo.toVisible() else {
            flVideo.removeAllViews()
            flVideo.toGone()
        }
    }

    /** 上播前打开相机预览；美颜没有授权时只有预览窗，没有相机画面 */
    fun startLive() {
        // The preview view is created before the license check, and the !! below relies on this
        // assignment.
        cameraPreview = GLSurfaceView(requireContext())
        if (!STLicenseUtils.checkLicense(requireContext())) {
            Toast.makeText(requireContext(), "请检查License授权！", Toast.LENGTH_SHORT).show()
            return
        }
        cameraDisplay = CameraDisplaySingleBuffer(requireContext(), ChangePreviewSizeListener { _, _ -> }, cameraPreview!!).apply {
            changePreviewSize(0)
            onResume()
        }
    }

    /** 开始推送自己的视频 */
    fun pushLive() {
        // Expects startLive to have run first, so that cameraDisplay and cameraPreview are set.
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcEngine?.enableVideo()
        rtcEngine?.setVideoSource(RtcVideoConsumer(cameraDisplay))
        // uid 0 is used for the local view. RENDER_MODE_HIDDEN fills the frame and crops the
        // overflow.
        rtcEngine?.setupLocalVideo(VideoCanvas(cameraPreview, VideoCanvas.RENDER_MODE_HIDDEN, 0))
    }

    fun endLive() {
        // The camera is paused before its references are dropped. Clearing the engine's video
        // source then stops it reading from that camera.
        cameraDisplay?.onPause()
        cameraDisplay = null
        cameraPreview = null
        rtcEngine?.setVideoSource(null)
        // While the user is on a mic, the broadcaster role is kept so their voice continues.
        if (!isUpMic) rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        view?.findViewById<FrameLayout>(R.id.flVideo)?.removeAllViews()
    }

    /** 显示麦上用户的视频 */
    fun setupRemoteVideo(uid: Int) {
        val flVideo = view?.findViewById<FrameLayout>(R.id.flVideo) ?: return
        // Any previous video is replaced, so only one remote video is shown at a time.
        flVideo.removeAllViews()
        val surfaceView = RtcEngine.CreateRendererView(requireContext())
        flVideo.addView(surfaceView)
        flVideo.toVisible()
        rtcEngine?.setupRemoteVideo(VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /** 上播的用户切到后台时盖上背景，回来后去掉 */
    fun anchorBack(isBackground: Boolean) {
        val ivVideoBg = view?.findViewById<ImageView>(R.id.ivVideoBg) ?: return
        // Does nothing when the view has already been destroyed.
        if (isBackground) ivVideoBg.toVisible() else ivVideoBg.toGone()
    }
}
