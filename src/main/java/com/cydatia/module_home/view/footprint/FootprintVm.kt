/*
 * Loads footprint rooms from HomeRepository and keeps them in two collections: list, which backs
 * the activity's adapter, and roomList, a plain copy passed along when a room is opened. A refresh
 * replaces both, while any other load appends to both, so they stay in step.
 */
package com.cydatia.module_home.view.footprint

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room

class FootprintVm(app:Application, map:Map<String,Any?>, savedStateHandle:SavedStateHandle):BaseVm(app, map, savedStateHandle){
    private val homeRepository by lazy { HomeRepository() }
    val list = ObservableAdapterList<Any>()
    val roomList = ArrayList<Room>()

    fun loadData(normal:Boolean,refresh:Boolean){
        // A refresh requests page 1; otherwise the next page is requested, so page 2 becomes 3.
        // The value is stored in page only after success.
        var reqPage = 1
        if (!refresh) {
            reqPage = page + 1
        }
        // The footprint list comes whole in one page, so there is nothing to load more
        hasMore = false
        requestMix({ homeRepository.getFootprintList().check() }) {
            // Copies the caller's flags onto the requestMix receiver, which shadows this view
            // model's own properties of the same names.
            this@requestMix.refresh = refresh
            this@requestMix.normal = normal
            success {
                page = reqPage
                if (refresh) {
                    page = 1
                    roomList.clear()
                    roomList.addAll(it)
                    list.setNewData(it)
                } else {
                    list.addData(it)
                    roomList.addAll(it)
                }
            }
        }
    }
}
