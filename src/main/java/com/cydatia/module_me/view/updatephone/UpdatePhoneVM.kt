/*
 * Wraps the two requests behind the phone-change screen: sending a verification code to a number
 * and checking a received code. Each request runs through the base class's requestMix, and success
 * sets a LiveData to true for the activity to observe.
 */
package com.cydatia.module_me.view.updatephone

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.PostPhoneChangeBody
import com.yc.module_base.model.SendType

class UpdatePhoneVM(app: Application, map: MutableMap<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {
    companion object {
        /**
         * Intent extra key under which the caller passes the current phone number.
         */
        const val ARG_PHONE_NUM = "phone_num"
    }

    private val meRepository by lazy { MeRepository() }
    var isSendSuccess = MutableLiveData<Boolean>()
    var isCheckSuccess = MutableLiveData<Boolean>()
    fun sendPhoneCode(phoneNumber: String) {
        requestMix({
            meRepository.sendPhoneCode(PhoneCodeBody(phoneNumber, SendType.BIND.type))
        }) {
            setNormal(true)
            success {
                isSendSuccess.value = true
            }
        }
    }

    fun checkPhoneCode(phoneNumber: String, code: String) {
        requestMix({
            // The number passed here goes in the newPhone field, with the typed code as
            // mobileCode.
            meRepository.checkOldPhone(PostPhoneChangeBody(newPhone = phoneNumber, mobileCode = code))
        }) {
            setNormal(true)
            success {
                isCheckSuccess.value = true
            }
        }

    }
}
