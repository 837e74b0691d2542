/*
 * Loads the room list page by page and keeps two views of it. The adapter-facing list is an
 * ObservableAdapterList, and roomList is a typed copy that is handed on when a room is opened. A
 * refresh replaces both collections, and a load-more appends to both.
 */
package com.cydatia.module_home.view.official

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room

class OfficialRecommendVm(
    app: Application,
    dependencies: Map<String, Any>,
    savedState: SavedStateHandle
) : BaseVm(app, dependencies, savedState) {
    private val homeRepository: HomeRepository by lazy { HomeRepository() }
    val list: ObservableAdapterList<Any> = ObservableAdapterList()
    val roomList = ArrayList<Room>()

    fun loadData(normal: Boolean, refresh: Boolean) {

        // Example: after page 2 has loaded, a load-more requests page 3, while any refresh
        // requests page 1.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({
            homeRepository.getHomeRoomList(
                PostRoomListBody(
                    reqPage, 204
                )
            ).checkAndRefresh(refresh, this@OfficialRecommendVm)
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                // The page counter moves only inside success, so a failed load-more asks for the
                // same page again next time. When a success has null data, the counter still
                // advances but no rooms are added.
                page = reqPage
                it.data?.let { it2 ->
                    if (refresh) {
                        page = 1
                        // Both collections are cleared or appended together so that indexes in
                        // roomList keep matching the rows shown.
                        roomList.clear()
                        list.setNewData(it2)
                        roomList.addAll(it2)
                    } else {
                        list.addData(it2)
                        roomList.addAll(it2)
                    }
                }
            }
        }
    }
}
