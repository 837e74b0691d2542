/*
 * Holds the anchor id and header image from the construction map; safe casts give null for missing
 * or differently typed values, and switchRoom overwrites both.
 */
package com.yc.module_live.view.video

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class VideoVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app,map,savedStateHandle) {
    companion object {
        const val ANCHOR_ID = "room_id"
        const val HEADER_IMG = "header_img"
    }
    var anchorId = map.get(ANCHOR_ID) as? Long
    var headerImg = map.get(HEADER_IMG) as? String
}
