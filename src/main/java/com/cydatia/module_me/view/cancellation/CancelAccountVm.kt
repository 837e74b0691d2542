package com.cydatia.module_me.view.cancellation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.view.base.BaseVm

class CancelAccountVm(app:Application, paramMap: MutableMap<String, Any>, savedStateHandle: SavedStateHandle):
        BaseVm(app, paramMap, savedStateHandle){

    /**
     * Lazy, so the repository is created on the first cancellation() call rather than when the
     * view model is built.
     */
    private val meRepository by lazy { MeRepository() }

    var isFetch = MutableLiveData<Boolean>()


    /**
     * isFetch is only ever set to true, once the request succeeded; nothing in this class sets it
     * back to false.
     */
    fun cancellation(){
        requestMix({
            meRepository.cancellation()
        }, {
            success { isFetch.value = true }
        })
    }
}
