/*
 * An empty view model for the account security screen that only forwards its arguments to BaseVm.
 */
package com.cydatia.module_me.view.accountsecurity

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

class AccountSecurityVm(
    app: Application,
    map : Map<String,Any>,
    savedStateHandle : SavedStateHandle) : BaseVm(app,map,savedStateHandle){
}
