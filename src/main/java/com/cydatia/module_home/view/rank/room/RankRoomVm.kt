package com.cydatia.module_home.view.rank.room

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

/**
 * Adds no state; gives RankRoomFragment its typed view model.
 */
class RankRoomVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle)
