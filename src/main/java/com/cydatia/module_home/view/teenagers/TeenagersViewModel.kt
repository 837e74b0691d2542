/*
 * Loads the teenager-mode video list through HomeRepository into an ObservableAdapterList that
 * holds the rows for display.
 */
package com.cydatia.module_home.view.teenagers

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm

class TeenagersViewModel (
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
): BaseVm(app, map, savedStateHandle) {

    companion object{
        const val TYPE_ID="type_id"
    }

    private val homeRepository: HomeRepository by lazy { createHomeRepository() }


    //数据层级 只负责载体数据的载入
    val list = ObservableAdapterList<Any>()

    /**
     * With isRefresh the list is cleared before appending, so results replace the old rows.
     * Otherwise they are added after the existing ones.
     */
    fun getTeenagersVideoList(isNormal: Boolean, isRefresh: Boolean){
        requestMix({
            homeRepository.getTeenagersVideoList().check()
        }) { success {
            if (isRefresh) {
                list.clear()
            }
            list.addAll(it)
        } }
    }
}
