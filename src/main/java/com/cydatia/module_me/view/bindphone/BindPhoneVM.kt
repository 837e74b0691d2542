/*
 * Sends a bind-type verification code and submits a phone binding through MeRepository, each
 * through requestMix. Only the success branch posts true to LiveData, which BindPhoneActivity
 * observes.
 */
package com.cydatia.module_me.view.bindphone

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.PostPhoneChangeBody
import com.yc.module_base.model.SendType

class BindPhoneVM(
    app: Application,
    map: Map<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app,map,savedStateHandle){

    /**
     * The repository is created on first use.
     */
    private val meRepository: MeRepository by lazy { MeRepository() }

    companion object {
        /**
         * The intent extra key that BindPhoneActivity reads to switch to the update-phone title.
         */
        const val ARG_IS_UPDATE_PHONE = "is_update_phone"
    }



    /**
     * Set only to true, on success. No failure value is posted here.
     */
    var isSendSuccess = MutableLiveData<Boolean>()
    var isBindSuccess = MutableLiveData<Boolean>()
    fun bindPhone(phoneNumber:String,code:String){
      requestMix({ meRepository.bindPhone(PostPhoneChangeBody(mobile = phoneNumber, validCode = code)) }
            , { success { isBindSuccess.postValue(true) } })

    }
    fun sendPhoneCode(phoneNumber:String){
        requestMix({meRepository.sendPhoneCode(
            PhoneCodeBody(
                mobile = phoneNumber,
                type = SendType.BIND.type
            )) }, { success { isSendSuccess.postValue(true) } })

    }
}
