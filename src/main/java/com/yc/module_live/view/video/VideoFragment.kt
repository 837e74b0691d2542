/*
 * Plays a live room's video through an Agora RtcEngine. initView creates the engine as a
 * low-latency audience member, and the channel is joined later when the host calls joinChannel.
 * Engine callbacks are posted to the UI thread. There, the first remote uid whose video starts
 * decoding becomes anchorUid and is shown in mVideoContainer, while any other decoding uid is
 * shown in the lianMaiView supplied by the caller. updateStatus, anchorLeave and anchorBack switch
 * between the background image, the loading row and the video container. switchRoom leaves the
 * channel and resets anchorUid so the next joinChannel picks a new anchor, and onDestroy releases
 * the engine.
 */
package com.yc.module_live.view.video

import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.ext.userId
import com.yc.module_live.R
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class VideoFragment : BaseFragment<VideoVm>() {

    companion object {
        /** 连接错误  */
        const val STATUS_ERROR = -1

        /** 加载中  */
        const val STATUS_LOADING = 1

        /** 播放中  */
        const val STATUS_PLAYING = 2

        /** 暂停  */
        const val STATUS_PAUSE = 3

        /** 已结束  */
        const val STATUS_COMPLETED = 4

        /** 已结束  */
        const val STATUS_FINISH = 0
        @JvmStatic
        fun newInstance(roomId: Int, headerImg: String?) = VideoFragment().apply {
            arguments = bundleOf(VideoVm.ANCHOR_ID to roomId, VideoVm.HEADER_IMG to headerImg)
        }
    }

    /**
     * Uid of the remote anchor. 0 means not yet known, and switchRoom resets it to 0 for the next
     * room.
     */
    private var anchorUid = 0
    val TAG = VideoFragment::class.java.getSimpleName()
    /**
     * Nonzero only while this user broadcasts in lianMaiView: openLianMai sets it to the user's
     * own userId, and closeLianMai acts only when it is nonzero.
     */
    private var lianMaiUid = 0
    private val PERMISSION_REQ: Int = 1
    private var mRtcEngine: RtcEngine? = null
    private var surfaceView: SurfaceView? = null
    /**
     * When true, onDestroy skips leaveChannel before destroying the engine.
     */
    private var mCallEnd: Boolean = false
    private var mMuted: Boolean = false
    private var token: String? = ""
    private var uId: Long = 0
    private var anchorId: Long = 0
    private var glSurfaceView: GLSurfaceView? = null
    private var lianMaiSurfaceView: SurfaceView? = null
    /**
     * When true, the video container stays hidden behind the background even after a remote view
     * is bound; set by joinChannel and anchorBack.
     */
    private var isBackground = false
    /**
     * Container owned by the caller and passed in through joinChannel; the own preview and other
     * users' video go here.
     */
    private var lianMaiView: FrameLayout? = null

    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        /** State of the connection to Agora's signal server has changed*/
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            // Engine callbacks arrive off the main thread, so view changes are posted. Only a
            // FAILED connection state changes the UI, showing the loading row and background.
            runOnUiThread {
                if (state == Constants.CONNECTION_STATE_FAILED) {
                    updateStatus(STATUS_ERROR)
                }
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            runOnUiThread { }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
        }

        /** Occurs when a remote userId enables/disabled the video.
         * @param state
         *                state = 0 REMOTE_VIDEO_STATE_STOPPED, the video is disabled
         *                state = 1 REMOTE_VIDEO_STATE_STARTING, the video is enabled
         *                state = 2 REMOTE_VIDEO_STATE_DECODING, the video is being played
         *                state = 3 REMOTE_VIDEO_STATE_FROZEN, the video is frozen
         * */
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            runOnUiThread {
                // Only DECODING matters. Example: anchorUid is 0 and uid 501 starts decoding, so
                // 501 becomes the anchor; later uid 702 decodes, differs from 501, and is drawn in
                // lianMaiView.
                if (state == Constants.REMOTE_VIDEO_STATE_DECODING) {
                    if (anchorUid == 0) {
                        anchorUid = uid
                    } else if (uid != anchorUid) {
                        setupLianMaiRemoteVideo(uid)
                    }
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            // Only the anchor (or the first user while no anchor is known) goes to the main container.
            runOnUiThread { if (anchorUid == 0 || uid == anchorUid) setupRemoteVideo(uid) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // Binds a null view to the departed uid; the old render view stays in its container
            // until something else clears it.
            runOnUiThread { removeRemoteUser(uid) }
        }
    }

    override fun onLazyLoad() {

    }

    override fun getData(bundle: Bundle?) {
        // Read as an Int because newInstance stored an Int, then widened to Long for setValue.
        val anchorId = arguments?.getInt(VideoVm.ANCHOR_ID)?.toLong()
        val headerImg = arguments?.getString(VideoVm.HEADER_IMG)
        setValue(VideoVm.ANCHOR_ID to anchorId, VideoVm.HEADER_IMG to headerImg)
    }

    override fun getLayoutId(): Int = R.layout.module_room_video_fragment

    override fun initView() {
        // The engine is created here, and joinChannel, switchRoom, openLianMai and the render
        // setup all depend on mRtcEngine existing.
        initializeAndJoinChannel()
    }

    fun joinChannel(
        token: String?,
        anchorId: Long?,
        isLive: Boolean,
        headerImg: String?,
        lastIsEnd: Boolean = false,
        lianMaiView: FrameLayout?,
        isBackground: Boolean = false
    ) {
        this.lianMaiView = lianMaiView
        this.anchorId = anchorId ?: 0L
        this.token = token
        this.isBackground = isBackground
        // In background mode the container is hidden first, but the channel is still joined. The
        // channel name is anchorId.toString(), and the local uid is userId converted with toInt().
        if (isBackground)
            anchorLeave()
        this.mRtcEngine?.joinChannel(token, anchorId.toString(), userId.toString(), userId.toInt())
    }

    fun leaveChannel() {
        // The non-null assertion throws if this is called before initView created the engine.
        mRtcEngine!!.leaveChannel()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the channel before RtcEngine.destroy releases the engine, unless mCallEnd is set.
        if (!mCallEnd) {
            leaveChannel()
        }
        RtcEngine.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the z-order flags to glSurfaceView on each resume; this does nothing while
        // glSurfaceView is null.
        glSurfaceView?.setZOrderOnTop(true)
        glSurfaceView?.setZOrderMediaOverlay(true)
    }

    /*
     *所有展示房间或者新开房间  离开房间取消连麦 或者被主播关闭连麦后执行 恢复为观众
     */
    fun closeLianMai() {
        // Does nothing unless openLianMai set lianMaiUid. Otherwise it clears lianMaiView and
        // returns to the same low-latency audience role that initializeAndJoinChannel sets.
        if (lianMaiUid != 0) {
            lianMaiView?.removeAllViews()
            lianMaiUid = 0
            val option = ClientRoleOptions().apply {
                this.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
            }
            mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, option)
        }
    }

    fun closeLive() {
        updateStatus(
            STATUS_FINISH
        )
    }

    private fun initializeAndJoinChannel() {
        try {
            // Any failure while creating the engine is rethrown as a RuntimeException, so the
            // fragment cannot continue without an engine.
            mRtcEngine = RtcEngine.create(requireContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler)
        } catch (e: Exception) {
            throw RuntimeException("Check the error.")
        }

        // The broadcasting profile with the audience role means this client only receives until
        // openLianMai switches it to broadcaster; enableVideo lets remote video render.
        mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        val option = ClientRoleOptions().apply {
            this.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        }
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, option)
        mRtcEngine?.enableVideo()

    }


    //切换房间
    fun switchRoom(anchorId: Long?, headerImg: String?) {
        // The UI shows the new room's background first. Then the channel is left, any own
        // broadcast is closed and the main container is emptied. A later joinChannel is needed to
        // enter the new room.
        viewModel.anchorId = anchorId
        viewModel.headerImg = headerImg
        requireView().findViewById<ImageView>(R.id.sd_bgView).loadImage(viewModel.headerImg)
        anchorUid = 0
        requireView().findViewById<ImageView>(R.id.sd_bgView).toVisible()
        isSwitchRoom = true
        requireView().findViewById<LinearLayout>(R.id.ll_loading).toGone()
        leaveChannel()
        closeLianMai()
        requireView().findViewById<FrameLayout>(R.id.mVideoContainer).removeAllViews()
    }

    private fun changeRoom() {
    }

    fun removeRtcVideo(uid: Int, local: Boolean) {
        // Binding a null view to the uid stops rendering that user.
        mRtcEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    fun removeRemoteUser(uid: Int) {
        removeRtcVideo(uid, false)
    }

    private fun lianMaiViewTop() {
        openLianMai()
    }

    // 切换为主播角色并在连麦窗口中预览本地画面
    private fun openLianMai() {
        lianMaiView?.removeAllViews()
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        mRtcEngine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )
        val surfaceView1 = RtcEngine.CreateRendererView(requireContext())
        surfaceView1?.holder?.setFormat(PixelFormat.TRANSPARENT)
        // ZOrderOnTop places this surface above the main video surface, which setupRemoteVideo
        // creates with setZOrderOnTop(false).
        surfaceView1?.setZOrderOnTop(true)
        surfaceView1?.setZOrderMediaOverlay(true)
        lianMaiUid = userId.toInt()
        lianMaiView?.addView(surfaceView1)
        mRtcEngine!!.enableVideo()
        mRtcEngine!!.setupLocalVideo(
            VideoCanvas(surfaceView1, VideoCanvas.RENDER_MODE_HIDDEN, 0)
        )
        mRtcEngine!!.startPreview()
    }

    private fun setupLianMaiRemoteVideo(uid: Int) {
        // Replaces whatever lianMaiView holds, including an own preview from openLianMai, with the
        // remote user's view; lianMaiUid is left unchanged.
        lianMaiView?.removeAllViews()
        lianMaiSurfaceView = RtcEngine.CreateRendererView(requireContext())
        lianMaiSurfaceView?.setZOrderOnTop(true)
        lianMaiSurfaceView?.setZOrderMediaOverlay(true)
        lianMaiView?.addView(lianMaiSurfaceView)
        mRtcEngine!!.setupRemoteVideo(
            VideoCanvas(
                lianMaiSurfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN,
                uid
            )
        )
        isSwitchRoom = false
    }

    fun setupRemoteVideo(uid: Int) {
        // Each call discards the previous main view, so a call for a new uid replaces the anchor's
        // picture.
        requireView().findViewById<FrameLayout>(R.id.mVideoContainer).removeAllViews()
        surfaceView = RtcEngine.CreateRendererView(requireContext())
        surfaceView?.setZOrderOnTop(false)
        surfaceView?.setZOrderMediaOverlay(true)
        requireView().findViewById<FrameLayout>(R.id.mVideoContainer).addView(surfaceView)
        mRtcEngine!!.setupRemoteVideo(
            VideoCanvas(
                surfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN,
                uid
            )
        )
        // After binding, isBackground decides whether the container stays hidden or the playing
        // state is shown.
        if (isBackground)
            anchorLeave()
        else
            updateStatus(STATUS_PLAYING)
        isSwitchRoom = false
    }

    /**
     * Locks on the fragment. FINISH and PLAYING both show the container; ERROR, LOADING and
     * COMPLETED show the loading row and background without hiding the container; PAUSE matches no
     * branch and changes nothing.
     */
    @Synchronized
    private fun updateStatus(status: Int) {
        when (status) {
            STATUS_FINISH -> {
                requireView().findViewById<ImageView>(R.id.sd_bgView).toGone()
                requireView().findViewById<LinearLayout>(R.id.ll_loading).toGone()
                requireView().findViewById<FrameLayout>(R.id.mVideoContainer).toVisible()
            }
            STATUS_PLAYING -> {
                requireView().findViewById<ImageView>(R.id.sd_bgView).toGone()
                requireView().findViewById<LinearLayout>(R.id.ll_loading).toGone()
                requireView().findViewById<FrameLayout>(R.id.mVideoContainer).toVisible()
            }
            STATUS_ERROR, STATUS_LOADING, STATUS_COMPLETED -> {
                requireView().findViewById<LinearLayout>(R.id.ll_loading).toVisible()
                requireView().findViewById<ImageView>(R.id.sd_bgView).toVisible()
            }
        }
    }

    private var isPk = false
    /**
     * Set true by switchRoom and cleared when setupRemoteVideo or setupLianMaiRemoteVideo binds a
     * view.
     */
    private var isSwitchRoom = false

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun isSupportLoading(): Boolean {
        return false
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // Only CLOSE_LIAN_MAI is handled; every other event type is ignored.
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.CLOSE_LIAN_MAI -> {
                closeLianMai()
            }
            else -> {
            }
        }
    }

    /**
     * A false flag restores visibility without binding a new view, so it relies on the render view
     * already in mVideoContainer.
     */
    fun anchorBack(isBackground: Boolean) {
        this.isBackground = isBackground
        if (isBackground)
            anchorLeave()
        else {
            requireView().findViewById<LinearLayout>(R.id.ll_loading).toGone()
            requireView().findViewById<ImageView>(R.id.sd_bgView).toGone()
            requireView().findViewById<FrameLayout>(R.id.mVideoContainer).toVisible()
        }
    }

    /**
     * Changes visibility only; the channel and the remote video binding are left as they are.
     */
    fun anchorLeave() {
        requireView().findViewById<FrameLayout>(R.id.mVideoContainer).toGone()
        requireView().findViewById<LinearLayout>(R.id.ll_loading).toVisible()
        requireView().findViewById<ImageView>(R.id.sd_bgView).toVisible()
    }

}
