/*
 * Holds the phone number from its map and runs two requests through requestMix: sending a login
 * code and logging in with that code. Each success sets a LiveData flag that PhoneCodeActivity
 * observes; a successful login also caches the token and sets the session user.
 */
package com.cydatia.module_main.view.login.phonecode

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.model.PhoneLoginBody
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.LiveSession
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.SendType

class PhoneCodeVM(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val phoneRepository by lazy {
        PhoneRepository()
    }

    /**
     * 手机号码
     */
    val phone = map["phone_num"] as? String ?: ""

    var isSendSuccess = MutableLiveData<Boolean>()
    var isLoginSuccess = MutableLiveData<Boolean>()

    /**
     * 手机登录
     */
    fun phoneLogin(code: String) {
        requestMix({
            phoneRepository.phoneLogin(PhoneLoginBody(phone, code)).check()
        }) {
            setLoadingType(1)
            success {
                // Token and session user are stored before isLoginSuccess is set, so the
                // observer's navigation happens with both in place.
                Cache.put("user_token", it.token)
                LiveSession.setUser(it)
                isLoginSuccess.value = true
            }
        }
    }

    /**
     * 发送手机验证码
     */
    fun sendPhoneCode() {
        requestMix({
            // SendType.LOGIN marks the code as one for logging in.
            phoneRepository.sendPhoneCode(PhoneCodeBody(phone, SendType.LOGIN.type)).check()
        }) {
            setLoadingType(1)
            success {
                isSendSuccess.value = true
            }
        }
    }
}
