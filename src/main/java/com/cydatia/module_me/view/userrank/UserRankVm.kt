/*
 * View model for the rank activity that adds no state or behaviour of its own beyond BaseVm.
 */
package com.cydatia.module_me.view.userrank

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class UserRankVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
}
