/*
 * Holds the view model for the dress-up screen and only passes its constructor arguments to
 * BaseVm.
 */
package com.cydatia.module_me.view.dressup

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class MeDressUpCenterVm(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {
}
