/*
 * Pages through the home room list for tab NOVICE_TAB_ID via HomeRepository. It keeps list for the
 * adapter and roomList as plain rooms for RoomManager, and the two stay in step on every
 * successful load.
 */
package com.cydatia.module_home.view.novice

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room

class NoviceVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    companion object {
        /** 新手房间所在的列表 */
        const val NOVICE_TAB_ID = 206
    }

    private val homeRepository by lazy { HomeRepository() }

    val list = ObservableAdapterList<Any>()

    /** 已加载的房间，进房后可上下切换 */
    val roomList = arrayListOf<Room>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh asks for page 1; otherwise it asks for the next page. For example, after page
        // 2 has loaded the next request is page 3.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({ homeRepository.getHomeRoomList(PostRoomListBody(reqPage, NOVICE_TAB_ID)).check() }) {
            this.refresh = refresh
            this.normal = normal
            success {
                hasMore = it.hasNext
                // page only advances on success, so a failed load-more asks for the same page
                // again next time.
                page = reqPage
                val rooms = it.data.orEmpty()
                if (refresh) {
                    // roomList is cleared here because addAll below runs for both branches;
                    // without this a refresh would keep earlier pages' rooms.
                    roomList.clear()
                    list.setNewData(rooms)
                    // The empty state only shows on refresh. An empty load-more page simply adds
                    // nothing.
                    if (rooms.isEmpty()) showEmpty()
                } else list.addData(rooms)
                roomList.addAll(rooms)
            }
        }
    }
}
