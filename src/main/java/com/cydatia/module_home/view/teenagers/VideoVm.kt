/*
 * Holds the TeenagersVideo passed under VIDEO_INFO for the video screen. video is null when that
 * entry is missing or has another type.
 */
package com.cydatia.module_home.view.teenagers

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.model.TeenagersVideo
import com.yc.baselibrary.view.base.BaseVm

class VideoVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {


    companion object{
        val VIDEO_INFO = "video_info"
    }

    /**
     * 当前展示的视频实体
     */
    val video = map[VIDEO_INFO] as? TeenagersVideo

}
