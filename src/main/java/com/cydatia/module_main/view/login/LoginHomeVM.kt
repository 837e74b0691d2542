/*
 * Runs one-key and third-party login requests through a lazily built MainRepository and signals
 * success by setting isLoginSuccess to true. The QQ and WeChat entry points send the same
 * thirdLogin request.
 */
package com.cydatia.module_main.view.login

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.model.LoginQQWxBody
import com.cydatia.module_main.model.LoginThirdBody
import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm

class LoginHomeVM(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    /**
     * Set only to true, and only inside a request's success block; this class never resets it to
     * false.
     */
    var isLoginSuccess: MutableLiveData<Boolean> = MutableLiveData()

    private val mainRepository by lazy {
        MainRepository()
    }

    fun oneKeyLogin(body: LoginThirdBody) {
        // Passes the repository call with check() as the request block; the login flag is raised
        // only in the second lambda's success block.
        requestMix({ mainRepository.oneKeyLogin(body).check() }, { success { isLoginSuccess.value = true } })
    }


    fun qqLogin(bindThirdBody: LoginQQWxBody) {

        requestMix(
            { mainRepository.thirdLogin(bindThirdBody).check() },
            { success { isLoginSuccess.value = true } }
        )
    }

    /**
     * Identical to qqLogin: both call thirdLogin, so which platform is used depends only on the
     * body passed in.
     */
    fun weChantLogin(bindThirdBody: LoginQQWxBody) {

        requestMix(
            { mainRepository.thirdLogin(bindThirdBody).check() },
            { success { isLoginSuccess.value = true } }
        )
    }

    fun getServiceCurrentTime() {
    }
}
