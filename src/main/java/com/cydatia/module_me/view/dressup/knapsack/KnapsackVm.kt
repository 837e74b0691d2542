/*
 * Holds the view model for the knapsack fragment and only passes its constructor arguments to
 * BaseVm.
 */
package com.cydatia.module_me.view.dressup.knapsack

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class KnapsackVm(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle)
