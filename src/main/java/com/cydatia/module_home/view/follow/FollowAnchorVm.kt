/*
 * Fetches followed-anchor rooms page by page and keeps them in an observable list that the
 * fragment's adapter displays, either replacing or extending it.
 */
package com.cydatia.module_home.view.follow

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.Anchor
import com.yc.module_base.model.Room

class FollowAnchorVm(app: Application, map: MutableMap<String, Any>, savedStateHandle: SavedStateHandle)
    : BaseVm(app, map, savedStateHandle) {
    private val meRepository: CommonRepository by lazy { CommonRepository() }
    //全部数据
    val list = ObservableAdapterList<Any>()
    val anchorList = ArrayList<Anchor>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh restarts at page 1, otherwise it takes the next page, so a current page of 3
        // requests 4.
        val newPage = if (refresh) 1 else page + 1
        requestMix({ meRepository.getFollowAnchorRoomList(newPage).checkAndRefresh(refresh, this@FollowAnchorVm) }) {
            loadDataCallback<ListResponse<List<Room>>>(refresh, normal, newPage)(this, it)
            // Null data counts as an empty list; a refresh replaces the contents, while paging
            // appends.
            success { it.data.orEmpty().let { rooms -> if (refresh) list.setNewData(rooms) else list.addData(rooms) } }
        }
    }
}
