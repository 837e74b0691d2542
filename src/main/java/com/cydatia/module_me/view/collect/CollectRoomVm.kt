/*
 * Pages through the room collection list from MeRepository and keeps the rows in an observable
 * list that CollectRoomActivity's adapter reads. Each Room is wrapped as RoomWrap with true before
 * it is stored. A refresh replaces the whole list, while later pages are appended.
 */
package com.cydatia.module_me.view.collect

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostCollectRoomPageBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomWrap

class CollectRoomVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {
    private val meRepository by lazy { MeRepository() }
    val list = ObservableAdapterList<Any>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh always asks for page 1. Otherwise it asks for the page after the stored one,
        // so a stored page of 3 requests page 4.
        val reqPage = if(refresh) 1 else getPage()+1
        requestMix({
            meRepository
                .getRoomCollectList(PostCollectRoomPageBody(reqPage))
                .checkAndRefresh(refresh,this@CollectRoomVm)
        },{
            setRefresh(refresh)
            setNormal(normal)
            success {
                    // The page is stored only on success, so a failed load-more asks for the same
                    // page again on the next attempt.
                    setPage(reqPage)
                    val data = it.data
                    // If data is null the list is left unchanged, although the page counter has
                    // already moved forward.
                    if(data!=null) {

                        if(refresh) {
                            setPage(1)
                            list.setNewData(resetData(data))
                        } else {
                            list.addData(resetData(data))
                        }
                    }

                }
        })


    }

    /**
     * Wraps each Room in a RoomWrap with true. An empty input returns an empty list, so addData
     * then appends nothing.
     */
    fun resetData(list: List<Room>): java.util.ArrayList<Any> {
        val result = ArrayList<Any>()
        if(!list.isNullOrEmpty()) {
            for(v in list) {
                result.add(RoomWrap(v,true))
            }
        }
        return result
    }
}
