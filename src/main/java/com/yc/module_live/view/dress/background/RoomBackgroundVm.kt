/*
 * Loads the room background options, wraps each one in RoomBackgroundWrap, and keeps them in an
 * observable list that the screen binds to. Selection state lives on each wrapper's isSelect flag.
 * getBackgroundId reads that flag and clearBackground resets it.
 */
package com.yc.module_live.view.dress.background

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomBackground
import com.yc.module_base.model.RoomBackgroundWrap
import com.yc.module_live.view.RoomRepository

class RoomBackgroundVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {

    val room: Room? = map["room"] as? Room

    private val roomRepository by lazy { RoomRepository() }

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({ roomRepository.getRoomBackground() },
            {
                loadDataBack(this, it, refresh, normal, false) {
                    // The list is cleared before adding, so a refresh replaces the previous items
                    // instead of appending to them.
                    roomBackgroundList.clear()
                    val backgroundList = it
                    val backgroundWrapList = resetBackgroundData(backgroundList)
                    roomBackgroundList.addData(backgroundWrapList, true)
                }
            })

    }

    fun resetBackgroundData(list: List<RoomBackground>): ArrayList<Any> {
        val arrayList = ArrayList<Any>()
        list.forEach {
            arrayList.add(RoomBackgroundWrap(it))
        }
        return arrayList
    }

    val roomBackgroundList = ObservableAdapterList<Any>()

    fun getBackgroundId(): Int {
        // Returns the id of the first selected wrap, or 0 when none is selected. For example, an
        // empty list gives 0.
        return roomBackgroundList.find {
            (it as RoomBackgroundWrap).isSelect
        }?.let {
            (it as RoomBackgroundWrap).roomBackground.id
        } ?: 0
    }

    fun clearBackground(id: Int) {
        // Deselects every item in the list.
        roomBackgroundList.forEach {
            (it as RoomBackgroundWrap).isSelect = false
        }
    }
}
