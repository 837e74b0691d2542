/*
 * Runs a broadcaster's live video with a beauty-filtered camera. initView sets up an RTC engine
 * for live broadcasting as the broadcaster, with 720p, 15 fps, fixed-portrait encoding. It then
 * starts the beauty camera display on the cameraPreview GLSurfaceView. joinChannel must come after
 * initView, because startLive gives that display to the engine as its video source and joins the
 * anchor's channel. Engine callbacks pass speaker volumes to the room's main fragment, and live
 * bus events switch the camera or mute the microphone. Pausing stops the camera pipeline and,
 * while live, starts a 10-second timer that resume cancels.
 */
package com.yc.module_live.view.live

import android.annotation.SuppressLint
import android.app.Activity
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.CountDownTimer
import android.os.Message
import android.widget.FrameLayout
import android.widget.Toast

import com.jeremyliao.liveeventbus.LiveEventBus
import com.cydatia.beautylibrary.display.CameraDisplaySingleBuffer
import com.cydatia.beautylibrary.display.ChangePreviewSizeListener
import com.cydatia.beautylibrary.model.EffectType
import com.cydatia.beautylibrary.utils.Accelerometer
import com.cydatia.beautylibrary.utils.BaseHandler
import com.cydatia.beautylibrary.utils.EffectInfoDataHelper
import com.cydatia.beautylibrary.utils.LocalDataStore
import com.cydatia.beautylibrary.utils.STLicenseUtils
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.SendSocket
import com.yc.module_base.ext.userId
import com.yc.module_live.R
import com.yc.module_live.framework.RtcVideoConsumer
import com.yc.module_live.view.RoomActivity

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class LiveFragment : BaseFragment<LiveVm>() {

    private var lianMaiView: FrameLayout? = null
    /**
     * Created by backGroundTime and cleared when it finishes, on resume and on destroy; null means
     * no countdown is pending.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Its decimal string is used both as the channel name and as the optional info in startLive.
     */
    var anchorId: Long = 0
    var token: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): LiveFragment {
            return LiveFragment()
        }
    }

    var mAccelerometer: Accelerometer? = null
    var mCameraDisplay: CameraDisplaySingleBuffer? = null
    var gLSurfaceView: GLSurfaceView? = null

    private var mRtcEngine: RtcEngine? = null
    /**
     * Once set, onResume restarts the accelerometer and display. The first resume after initView
     * skips this, because iniBeauty has already started both.
     */
    var isPause: Boolean = false
    /**
     * Holds the last STATUS_VOICE value; onResume applies it again so the mute survives pause and
     * resume.
     */
    var isStopVoice = false
    /**
     * Set by joinChannel; onPause starts the background countdown only when it is true.
     */
    var isLiving = false

    /**
     * If the license check fails, a toast is shown and both mAccelerometer and mCameraDisplay stay
     * null. Every later null-safe call on them then does nothing.
     */
    private fun iniBeauty(preview: GLSurfaceView) {
        if (!STLicenseUtils.checkLicense(requireContext())) {
            Toast.makeText(requireContext(), "请检查License授权！", Toast.LENGTH_SHORT).show()
            return
        }
        mAccelerometer = Accelerometer(requireContext())

        // The display renders into the given preview and reports size changes to
        // mChangePreviewSizeListener.
        mCameraDisplay = CameraDisplaySingleBuffer(requireContext(), mChangePreviewSizeListener, preview)
        mCameraDisplay!!.changePreviewSize(0)
        EffectInfoDataHelper.setType(EffectInfoDataHelper.Type.CAMERA)
        mAccelerometer?.start()
        // Started here directly, because the fragment's onResume resumes the display only after a
        // pause.
        mCameraDisplay!!.onResume()
        mCameraDisplay!!.setShowOriginal(false)
        mCameraDisplay!!.setHandler(MyHandler(this))
        recoverBasicEffect()
    }


    /**
     * Applies the saved basic beauty strengths again. Keys in EffectType.wzh3d are skipped; every
     * other key sets the whitening mode from whiteningType and then applies its stored strength.
     * For example, a key saved at 0.5 becomes setBeautyStrength(key.code, 0.5), while a key saved
     * at 0 is skipped.
     */
    private fun recoverBasicEffect() {
        val localDataStore = LocalDataStore.getInstance()
        val basicStrengthMap = localDataStore.basicStrengthMap
        val keys = basicStrengthMap.keys
        for (key in keys) {
            if (EffectType.wzh3d.contains(key)) {
                continue
            }
            val strength = basicStrengthMap[key]
            val info = EffectInfoDataHelper.getInstance()
            val whiteningType = info.whiteningType
            // Runs once for each key that is not skipped, always with the same mode. Type 0 gives
            // mode 0, type 2 gives mode 2, and type 1 leaves the mode as it is.
            when (whiteningType) {
                0 -> mCameraDisplay!!.setBeautyMode(EffectType.TYPE_BASIC_1.code, 0)
                1 -> {
                }
                2 -> mCameraDisplay!!.setBeautyMode(EffectType.TYPE_BASIC_1.code, 2)
            }
            // A null strength also passes this test, so the null check below is still needed.
            if (0F != strength) {
                if (strength != null) {
                    mCameraDisplay?.setBeautyStrength(key.code, strength)
                }
            }
        }
    }


    class MyHandler(holder: LiveFragment?) : BaseHandler<LiveFragment?>(holder) {
        override fun handleMessage(holder: LiveFragment?, msg: Message) {
            // No branch matches, so every message posted to this handler is ignored.
            when (msg.what) {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_room_live_fragment
    }

    override fun initView() {
        gLSurfaceView = requireView().findViewById(R.id.cameraPreview) as GLSurfaceView
        initializeAndJoinChannel()
    }


    /**
     * Only creates and sets up the engine and the beauty pipeline; the channel is joined later
     * through joinChannel.
     */
    fun initializeAndJoinChannel() {
        try {
            mRtcEngine = RtcEngine.create(requireContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler)
        } catch (e: Exception) {
            // Any failure from create becomes a RuntimeException, so the fragment cannot go on
            // without an engine.
            throw RuntimeException("Check the error.")
        }

        mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Reports speaker volumes every 1000 ms with smoothing 3 and no local voice detection;
        // this feeds onAudioVolumeIndication.
        mRtcEngine?.enableAudioVolumeIndication(1000, 3, false)
        mRtcEngine?.enableVideo()
        mRtcEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT))
        var surfaceView = requireView().findViewById(R.id.cameraPreview) as GLSurfaceView
        iniBeauty(surfaceView)
    }

    private fun removeRemoteUser(uid: Int) {
        removeRtcVideo(uid, false)
    }

    fun backGroundTime() {
        // A 10 000 ms countdown with 1000 ms ticks. Ticks do nothing; on finish the timer nulls
        // its own field.
        countDownTimer = object : CountDownTimer((10 * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                countDownTimer = null
            }
        }
        countDownTimer!!.start()
    }

    /**
     * IRtcEngineEventHandler is an abstract class providing default implementation.
     * The SDK uses this class to report to the app on SDK runtime events.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
        }

        // SDK callbacks run off the main thread, so any view work is posted with runOnUiThread.
        override fun onUserOffline(uid: Int, reason: Int) {
            runOnUiThread { removeRemoteUser(uid) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            runOnUiThread {
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            runOnUiThread {
            }
        }

        override fun onError(err: Int) {
            super.onError(err)
            runOnUiThread {
            }
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // Forwarded only when the host is a RoomActivity; speakers may be null.
            runOnUiThread {
                (activity as? RoomActivity)?.roomMainFragment?.speakStatus(speakers)
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            runOnUiThread {
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            runOnUiThread {

            }
        }

        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
            runOnUiThread {
            }
        }
    }

    /**
     * Stores the call's state and starts streaming. A null anchorId becomes 0, which makes the
     * channel name "0".
     */
    fun joinChannel(token: String?, anchorId: Long?, lianMaiView: FrameLayout?) {
        isLiving = true
        this.token = token
        this.anchorId = anchorId ?: 0
        this.lianMaiView = lianMaiView;

        startLive()
    }

    fun leaveChannel() {
        mRtcEngine?.leaveChannel()
    }

    fun removeRtcVideo(uid: Int, local: Boolean) {
        // Binding a null view to uid takes that remote user's video off screen.
        mRtcEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        mCameraDisplay?.onDestroy()
        // Releases the engine through the static destroy; the mRtcEngine field itself is not
        // cleared.
        RtcEngine.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The countdown below starts only if joinChannel has already run.
        isPause = true;
        mAccelerometer?.stop()
        mCameraDisplay?.onPause()
        if (isLiving) {
            backGroundTime()
        }
        // Flags the socket as in the background; onResume sets this back to false.
        SendSocket.isBackground(true)
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun isSupportLoading(): Boolean {
        return false
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.SWITCH_CAMERA -> mCameraDisplay?.switchCamera()
            LiveBusEvent.LiveBusEventType.STATUS_VOICE -> {
                // The payload must be a Boolean, or the cast throws; true turns local audio off.
                isStopVoice = liveBusEvent.any as Boolean
                if (isStopVoice) mRtcEngine?.enableLocalAudio(false) else mRtcEngine?.enableLocalAudio(true)
            }
            else -> {
            }
        }
    }

    override fun onLazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            mAccelerometer?.start()
            mCameraDisplay?.onResume()
        }
        SendSocket.isBackground(false)
        if (isStopVoice) mRtcEngine?.enableLocalAudio(false) else mRtcEngine?.enableLocalAudio(true)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    /**
     * The video source is set before joining so that the stream carries the beauty display's
     * frames.
     */
    fun startLive(){
        mRtcEngine?.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT)
        mRtcEngine?.setVideoSource(RtcVideoConsumer(mCameraDisplay));
        // contains is case-sensitive, so "kirin970" matches but "Kirin970" would not.
        val mhardware = Build.HARDWARE;
        // Hardware encoding is turned off on Kirin chipsets
        if (!mhardware.contains("kirin")) {
            mRtcEngine?.setParameters("{\"che.hardware_encoding\": 1}");
        } else {
            mRtcEngine?.setParameters("{\"che.hardware_encoding\": 0}");
        }
        // The uid is userId converted to Int; for example, anchorId 1234 joins channel "1234".
        mRtcEngine?.joinChannel(token, anchorId.toString(), anchorId.toString(), userId.toInt());
        // Tells other live bus subscribers that local video has started.
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(LiveBusEvent.LiveBusEventType.INIT_VIDEO_VIDEO, true))
    }

    /**
     * The size-change callback posts an empty block to the UI thread; requireContext must be an
     * Activity, or the cast throws.
     */
    private val mChangePreviewSizeListener = ChangePreviewSizeListener { width, height -> (requireContext() as Activity).runOnUiThread {
    } }
}
