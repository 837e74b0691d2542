/*
 * Holds the state of the profile-completion screen: gender read from the incoming map, plus the
 * birthday, chosen date and uploaded avatar written by PerfectActivity.
 */
package com.cydatia.module_main.view.register

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.view.base.BaseVm

import org.joda.time.DateTime

class PerfectVM(app: Application, map:Map<String, Any>,savedStateHandle:SavedStateHandle):BaseVm(app, map,savedStateHandle) {
    var isFetch = MutableLiveData<Boolean>()
    /**
     * Falls back to 1 when the key is missing or not an Int.
     */
    val gender = map["user_gender"] as? Int ?: 1
    var birthday: String? = null
    var selectDate: DateTime? = null
    var headImg: String? = null

    private val mainRepository: MainRepository by lazy { MainRepository() }
}
