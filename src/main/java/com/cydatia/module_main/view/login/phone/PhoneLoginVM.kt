package com.cydatia.module_main.view.login.phone

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.yc.baselibrary.view.base.BaseVm

/**
 * Adds nothing to BaseVm; it only fixes the view model type the activity uses.
 */
class PhoneLoginVM(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {


}
