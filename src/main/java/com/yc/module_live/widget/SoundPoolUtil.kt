/*
 * Each create call loads a raw sound into one shared pool. When loading succeeds (status 0), the
 * load-complete listener plays the sound once at full volume, without looping.
 */
package com.yc.module_live.widget

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * 播放一次短音效（中奖提示音）
 */
object SoundPoolUtil {

    private val soundPool: SoundPool by lazy {
        SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build().apply {
                setOnLoadCompleteListener { pool, sampleId, status -> if (status == 0) pool.play(sampleId, 1f, 1f, 1, 0, 1f) }
            }
    }

    fun create(context: Context, rawId: Int) {
        soundPool.load(context.applicationContext, rawId, 1)
    }
}
