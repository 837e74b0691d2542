/*
 * Shop-screen ViewModel that only passes the application, arguments and saved state to BaseVm.
 */
package com.cydatia.module_me.view.dressup.shop

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class ShopVm(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(
    app,
    map,
    savedStateHandle
) {
}
