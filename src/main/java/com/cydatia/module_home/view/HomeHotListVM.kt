/*
 * Loads one home tab's paged room list and flattens it into a mixed-type adapter list. getRoomList
 * always requests the room page. On page 1 of tab 101 it also requests banners and recommended
 * rooms in parallel, then zips the three results. On success, a refresh first clears every
 * collection. Page 1 is rebuilt by resetFirstData or resetData, and later pages are appended.
 * bannerList and roomList grow across pages until the next refresh.
 */
package com.cydatia.module_home.view

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.HomeFunctionData
import com.cydatia.module_home.model.HomeRecommendRoom
import com.cydatia.module_home.model.HomeTitleData
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.getRefreshType
import com.yc.baselibrary.view.base.BaseVm
import com.yc.baselibrary.models.Zip3
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerType
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.HotRoomWrap
import com.yc.module_base.model.PopularityRoomWrap
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room
import kotlinx.coroutines.async

class HomeHotListVM(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
    private val homeRepository by lazy {
        HomeRepository()
    }

    /**
     * Falls back to 0 when the map has no Int under TAB_ID, so none of the tab-101 extras are ever
     * requested.
     */
    val tabId = map[TAB_ID] as? Int ?: 0

    val list = ObservableAdapterList<Any>()

    // Banner列表
    val bannerList = arrayListOf<Banner>()

    // 房间列表
    val roomList = arrayListOf<Room>()

    companion object {
        const val TAB_ID = "tab_id"
    }

    /**
     * 重塑数据
     */
    fun resetData(data: List<Room>): ArrayList<Any> {
        // Only copies the rooms into an Any-typed list. Unlike resetFirstData it does not touch
        // roomList, so callers add to roomList themselves.
        val list = arrayListOf<Any>()
        if (data.isNotEmpty()) {
            list.addAll(data)
        }
        return list
    }

    /**
     * 重塑第一页数据
     */
    fun resetFirstData(roomData: HomeRecommendRoom, data: List<Room>?): ArrayList<Any> {
        // Builds the sections in this fixed order: recommended title and wrap, popular wrap,
        // banner wrap, function entry, then the all-rooms title and rooms. It also appends to
        // roomList, so calling it twice for the same data duplicates rooms.
        val list = arrayListOf<Any>()

        roomData.recommendList?.let {
            if (it.isNotEmpty()) {
                list.add(HomeTitleData("推荐房间"))

                roomList.addAll(it)
                list.add(HotRoomWrap(it))
            }

        }

        roomData.hotList?.let {
            if (it.isNotEmpty()) {

                roomList.addAll(it)
                list.add(PopularityRoomWrap(it))
            }

        }

        // Banner位置
        if (bannerList.size > 0) {

            list.add(BannerWrap(bannerList))
        }
        // Added whenever this method runs, even if every other section is empty.
        list.add(HomeFunctionData())

        // 全部房间
        if (!data.isNullOrEmpty()) {
            list.add(HomeTitleData("全部房间"))

            roomList.addAll(data)
            list.addAll(data)
        }

        return list
    }

    fun getRoomList(normal: Boolean, refresh: Boolean) {
        // A refresh asks for page 1. Otherwise it asks for the next page, for example page 4 after
        // page 3 loaded. The stored page changes only after a non-empty success, so a failed or
        // empty load retries the same number.
        val page = if (refresh) 1 else page + 1
        requestMix({
            val homeListAsync = async {
                homeRepository.getHomeRoomList(
                    PostRoomListBody(
                        page,
                        tabId,
                        if (refresh) 1 else 2
                    )
                )
            }
            // The banner and recommendation requests start only on page 1 of tab 101. Otherwise
            // their slots in the Zip3 are null.
            val bannerAsync = if (tabId == 101 && page == 1) {
                async { homeRepository.getHomeBanner(PostBannerBody(type = BannerType.HOME.type)) }
            } else {
                null
            }

            val recommendListAsync = if (tabId == 101 && page == 1) {
                async { homeRepository.getRecommendRoomList() }
            } else {
                null
            }


            // Awaiting homeListAsync twice returns the same completed result. Its hasNext decides
            // whether load-more stays enabled.
            RefreshAndLoadModel(
                getRefreshType(

                    refresh, hasMoreData = homeListAsync.await().data.hasNext
                ),
                Zip3(homeListAsync.await(), bannerAsync?.await(), recommendListAsync?.await())
            )
        }) {
            isRefresh = refresh
            isNormal = normal

            success {
                if (refresh) {
                    bannerList.clear()
                    roomList.clear()
                    list.clear()
                }
                val data = it.data?.one?.data?.data

                // The result counts as empty only if rooms, popular, recommended and banners are
                // all empty. An empty load-more shows nothing and keeps the old page.
                if (data.isNullOrEmpty() && it.data?.three?.data?.hotList.isNullOrEmpty() && it.data?.three?.data?.recommendList.isNullOrEmpty() && it.data?.two?.data.isNullOrEmpty()) {

                    if (refresh) {
                        showEmpty()
                    }
                } else {
                    // 保存最新一页的请求页码
                    this@HomeHotListVM.page = page
                    // 如果是刷新的话
                    if (this@HomeHotListVM.page == 1) {
                        // Banners must be stored before resetFirstData reads bannerList to build
                        // its banner wrap.
                        it.data?.two?.data?.let {
                            bannerList.addAll(it)
                        }
                        // If tab 101 returned no recommendation data, it falls back to the plain
                        // room list, and the stored banners are then not shown.
                        if (tabId == 101 && it.data?.three?.data != null) {
                            it.data?.three?.data?.let {
                                list.setNewData(
                                    resetFirstData(
                                        it,
                                        data
                                    )
                                )
                            }
                        } else {
                            data?.let { it1 -> roomList.addAll(it1); list.setNewData(resetData(it1)) }
                        }
                    } else {
                        // Later pages are appended below the existing items instead of replacing
                        // them.
                        data?.let { it1 -> roomList.addAll(it1); list.addAll(resetData(it1)) }
                    }
                }

            }
        }
    }

}
