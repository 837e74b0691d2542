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
     * Posts true once the config is loaded, and false when the request fails (its error is still
     * shown), so the splash observer routes either way.
     */
    fun getConfig() {
        requestMix({
            mainRepository.getConfig()
        }, { success {
            // postValue may be called from any thread and delivers the value on the main thread.
            isConfig.postValue(true)
        }
            complete { if (data == null) isConfig.postValue(false) }
        })

    }

    fun isConfig(): MutableLiveData<Boolean> {
        return isConfig
    }
}
