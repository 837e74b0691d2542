package com.yc.module_live.view.rank

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

/**
 * 主要存储业务相关逻辑和数据
 */
class RoomRankVm(
    app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle)
