/*
 * Loads anchor rooms page by page for one tab and keeps two copies of them. The first is an
 * observable list that drives the adapter. The second is a plain Room list used for room
 * navigation. A refresh clears both copies before the new page is added.
 */
package com.cydatia.module_home.view.new_

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.HomeHotListResponse
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room

class HomeNewAnchorListVM constructor(
    app: Application,
    map: MutableMap<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    private val homeRepository by lazy {
        HomeRepository()
    }

    /**
     * Falls back to 0 when the key is missing or its value is not an Int.
     */
    val tabId: Int = map[TAB_ID] as? Int ?: 0

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    val roomList = ArrayList<Room>()

    /**
     * 获取Anchor列表
     *
     * @param isNormal 是否显示页面等待
     * @param isRefresh 是否是刷新
     */
    fun getAnchorList(isNormal: Boolean, isRefresh: Boolean) {
        // A refresh always requests page 1. Otherwise it requests the next page, for example 3
        // after page 2 was stored.
        val page = if (isRefresh) 1 else getPage() + 1
        requestMix({
            val dataRep = homeRepository.getHomeRoomList(
                PostRoomListBody(page, tabId)
            )
            // hasMore is taken from the response's hasNext before the success block runs.
            dataRep.check().also { hasMore = it.hasNext }
        }) { refresh = isRefresh; normal = isNormal; success { data: HomeHotListResponse ->
            setPage(page)
            if (isRefresh) {
                list.clear()
                roomList.clear()
            }
            data.value?.forEach { room ->
                roomList.add(room)
            }

            // A null value is passed as an empty list, so the page is still recorded.
            list.setCurPageAndNoEmptyList(page, data.value ?: ArrayList())
        } }
    }

    companion object {

        const val TAB_ID = "tab_id"

    }
}
