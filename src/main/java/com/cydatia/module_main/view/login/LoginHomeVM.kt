package com.cydatia.module_main.view.login

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.model.LoginQQWxBody
import com.cydatia.module_main.model.LoginThirdBody
import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.baselibrary.cache.Cache
import com.yc.module_base.LiveSession
import com.yc.module_base.model.User

class LoginHomeVM(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    /**
     * Only ever set to true here; no path in this class posts false.
     */
    var isLoginSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Created on first use, so no repository exists until a login is started.
     */
    private val mainRepository by lazy {
        MainRepository()
    }

    fun oneKeyLogin(body: LoginThirdBody) {
        requestMix({ mainRepository.oneKeyLogin(body).check() }, { success { loggedIn(it) } })
    }


    /**
     * QQ and WeChat both use thirdLogin; only the body tells them apart.
     */
    fun qqLogin(bindThirdBody: LoginQQWxBody) {

        requestMix(
            { mainRepository.thirdLogin(bindThirdBody).check() },
            { success { loggedIn(it) } }
        )
    }

    fun weChantLogin(bindThirdBody: LoginQQWxBody) {

        requestMix(
            { mainRepository.thirdLogin(bindThirdBody).check() },
            { success { loggedIn(it) } }
        )
    }

    /** As on the phone-code path: token and user first, the observer navigates at once. */
    private fun loggedIn(user: User) {
        Cache.put("user_token", user.token)
        LiveSession.setUser(user)
        isLoginSuccess.value = true
    }

    fun getServiceCurrentTime() {
    }
}
