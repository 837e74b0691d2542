package com.cydatia.module_main.view.splash

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.view.base.BaseVm

class SplashViewModel(app: Application, map: MutableMap<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {


    private val mainRepository by lazy { MainRepository() }
    private val isConfig = MutableLiveData<Boolean>()

    /**
     * Only the success callback posts a value. If the request fails, isConfig is never set and the
     * splash observer does not fire.
     */
    fun getConfig() {
        requestMix({
            mainRepository.getConfig()
        }, { success {
            // postValue may be called from any thread and delivers the value on the main thread.
            isConfig.postValue(true)
        } })

    }

    fun isConfig(): MutableLiveData<Boolean> {
        return isConfig
    }
}
