/*
 * Holds mutable gender and avatar state for registration; the repository is created lazily, on
 * first access.
 */
package com.cydatia.module_main.view.register

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.view.base.BaseVm

class RegisterVM(app: Application, map:Map<String, Any>,savedStateHandle:SavedStateHandle):BaseVm(app, map,savedStateHandle) {
    var isFetch = MutableLiveData<Boolean>()
    /**
     * Starts at 0, unlike PerfectVM, whose fallback is 1.
     */
    var gender = 0
    var headImg: String? = null

    private val mainRepository: MainRepository by lazy { MainRepository() }
}
