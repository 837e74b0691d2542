/*
 * Loads rooms page by page from HomeRepository into list, which the screen's adapter observes, and
 * roomList, a plain copy of the same rooms passed on when a room is opened.
 */
package com.cydatia.module_home.view.square

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room

class SquareVm(app: Application,
               map: Map<String, Any>,
               savedStateHandle: SavedStateHandle)
    : BaseVm(app, map, savedStateHandle) {

    private val homeRepository by lazy { HomeRepository() }

    val list = ObservableAdapterList<Any>()

    val roomList = arrayListOf<Room>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh asks for page 1; otherwise the next page, so with page at 2 the request is for
        // page 3.
        val reqPage = if (refresh) {
            1
        } else {
            page + 1
        }
        requestMix({
            homeRepository.getHomeRoomList(PostRoomListBody(reqPage, 203))
                .checkAndRefresh(refresh, this@SquareVm)
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                // page moves only on success, so a failed load-more retries the same page; null
                // data still advances page but changes neither collection.
                page = reqPage
                val data = it.data
                if (data != null) {
                    // Refresh replaces both collections and load-more appends the same data to
                    // each, keeping them in step.
                    if (refresh) {
                        page = 1
                        roomList.clear()
                        list.setNewData(data)
                        roomList.addAll(data)
                    } else {
                        list.addData(data)
                        roomList.addAll(data)
                    }
                }
            }
        }

    }
}
