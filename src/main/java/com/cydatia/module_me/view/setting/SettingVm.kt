/*
 * Backs the settings screen with two requests: toggling the stealth flag through MeRepository and
 * fetching version info through CommonRepository. Each reply is handed to the screen through its
 * own LiveData. The version check also keeps the reply in version, so an observer of
 * isCheckVersion can read it.
 */
package com.cydatia.module_me.view.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.model.PostStealthBody
import com.yc.module_base.model.VersionModel

class SettingVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val repository by lazy { MeRepository() }

    private val commonRepository by lazy { CommonRepository() }

    val isOpenOrClosePolice = MutableLiveData<Boolean>()

    val isCheckVersion = MutableLiveData<Boolean>()

    /**
     * Assigned just before isCheckVersion is set to true, so an observer can read it when that
     * fires; it stays null until the first check returns.
     */
    var version: VersionModel? = null

    /** 超管隐身：成功后记入当前用户 */
    fun openOrClosePolice(open: Boolean) {
        requestMix({ repository.stealth(PostStealthBody(open)).checkError() }) {
            loadingType = 1
            success {
                // The cached user keeps the flag as 1 or 0, not as a Boolean: open = true writes 1
                // and open = false writes 0.
                LiveSession.user?.isStealth = if (open) 1 else 0
                // Posts the value that was requested, so observers see the new state only once the
                // success block has run.
                isOpenOrClosePolice.value = open
            }
        }
    }

    fun checkVersion() {
        requestMix({ commonRepository.checkVersion() }) {
            loadingType = 1
            success {
                version = it
                isCheckVersion.value = true
            }
        }
    }
}
