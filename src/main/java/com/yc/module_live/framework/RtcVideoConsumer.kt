/*
 * Adapts the beauty camera display to Agora's IVideoSource: onStart resumes the display and
 * reports success, and onStop pauses it.
 */
package com.yc.module_live.framework

import com.cydatia.beautylibrary.display.CameraDisplaySingleBuffer
import io.agora.rtc.mediaio.IVideoSource

/**
 * 把美颜相机的画面作为声网的本地视频源：推流开始时打开相机预览，结束时停下
 */
class RtcVideoConsumer(private val cameraDisplay: CameraDisplaySingleBuffer?) : IVideoSource {

    override fun onStart(): Boolean {
        // With no display, it reports failure to start.
        cameraDisplay ?: return false
        cameraDisplay.onResume()
        return true
    }

    override fun onStop() {
        cameraDisplay?.onPause()
    }
}
