/*
 * Maps a 0–100 seek bar to a beauty strength of 0–1 for one basic effect. Each change is saved in
 * LocalDataStore and applied to the camera display once initGlSurfaceView has supplied one.
 */
package com.yc.module_live.widget

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.widget.SeekBar
import com.cydatia.beautylibrary.display.CameraDisplaySingleBuffer
import com.cydatia.beautylibrary.model.EffectType
import com.cydatia.beautylibrary.utils.LocalDataStore

/**
 * 开播前的美颜强度调节，调节值存下来，下次开播时恢复
 */
class BeautyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SeekBar(context, attrs) {

    private var cameraDisplay: CameraDisplaySingleBuffer? = null

    init {
        max = 100
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Example: progress 35 gives strength 0.35.
                val strength = progress / 100f
                LocalDataStore.getInstance().basicStrengthMap[EffectType.TYPE_BASIC_1] = strength
                cameraDisplay?.setBeautyStrength(EffectType.TYPE_BASIC_1.code, strength)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun initGlSurfaceView(cameraDisplay: CameraDisplaySingleBuffer?, surfaceView: GLSurfaceView?) {
        this.cameraDisplay = cameraDisplay
        // Restores the saved strength, or 0 if none. A changed progress fires onProgressChanged,
        // which reapplies the strength to the new display.
        progress = ((LocalDataStore.getInstance().basicStrengthMap[EffectType.TYPE_BASIC_1] ?: 0f) * 100).toInt()
    }
}
