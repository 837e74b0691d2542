/*
 * Loads the find screen: one call fetches games, banners and a page of rooms at once, then builds
 * a mixed adapter list. On the first page it fills the banner, game and room collections and
 * replaces the list with the banner, game section and party section. Later pages only append
 * rooms. A refresh clears all state first, and the inherited page counter advances only when some
 * data arrives.
 */
package com.cydatia.module_find.view

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_find.model.TitleItem
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.models.Zip3
import com.yc.baselibrary.net.exception.getRefreshType
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerType
import com.yc.module_base.model.BannerWrap
import com.yc.module_base.model.Game
import com.yc.module_base.model.GameType
import com.yc.module_base.model.GameWrap
import com.yc.module_base.model.HomeHotListResponse
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostGameBody
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room
import kotlinx.coroutines.async

class FindViewModel(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
    private val findRepository by lazy { FindRepository() }
    /**
     * Holds items of several types in display order (banner wrap, titles, game wrap and rooms), so
     * it is typed Any.
     */
    val list = ObservableAdapterList<Any>()

    val bannerList = arrayListOf<Banner>()
    val roomList = arrayListOf<Room>()
    val gameList = arrayListOf<Game>()

    /**
     * Copies the rooms into an Any-typed list so they can be appended after the sections in the
     * mixed list; an empty input yields an empty list.
     */
    fun resetData(list: List<Room>): ArrayList<Any> {
        return ArrayList<Any>().apply {
            if (list.isNotEmpty()) {
                addAll(list)
            }
        }
    }

    /**
     * The order is fixed: banner, game title with games, then party title with rooms. A
     * single-room response yields the title with that one room.
     */
    fun resetFirstData(response: HomeHotListResponse): ArrayList<Any> {
        return ArrayList<Any>().apply {
            if (bannerList.size > 0) {
                add(BannerWrap(bannerList))
            }
            if (gameList.size > 0) {
                add(TitleItem("玩一玩"))
                add(GameWrap(gameList))
            }
            if (!response.data.isNullOrEmpty()) {
                add(TitleItem("热门派对"))
                // every room of the response is added
                addAll(response.data!!)
            }
        }
    }

    /**
     * Page numbers start at pageSize, so a refresh always asks for page 1 and a load-more asks for
     * the one after page: with page 2, requestPage is 3.
     */
    fun getRoomList(isNormal: Boolean, isRefresh: Boolean) {
        val pageSize = 1
        var requestPage = pageSize
        if (!isRefresh) {
            requestPage = pageSize + page
        }
        // The game and banner requests start before the room request is awaited, so all three run
        // at once; results are packed as one = games, two = banners, three = rooms.
        requestMix({
            val list2 = async { findRepository.getGameList(PostGameBody(GameType.HOME.type)) }
            val list3 = async {
                findRepository.getBanner(
                    PostBannerBody(
                        type = BannerType.FIND.type
                    )
                )
            }
            val list1 =
                async {
                    findRepository.getRoomList(
                        PostRoomListBody(
                            requestPage, 205, 2
                        )
                    )
                }.await()
            RefreshAndLoadModel(
                getRefreshType(isRefresh, list1.data!!.hasNext), Zip3(list2.await(), list3.await(), list1)
            )
        }, {
            this.isRefresh = isRefresh
            this.isNormal = isNormal
            success {
                if (isRefresh) {
                bannerList.clear()
                roomList.clear()
                list.clear()
                gameList.clear()
                }
                // The empty view is shown only when all three results are empty, and only on a
                // refresh; page stays unchanged, so the next load-more asks for the same page
                // again.
                if (it.data?.one?.data.isNullOrEmpty() && it.data?.two?.data.isNullOrEmpty() && it.data?.three?.data?.data.isNullOrEmpty()) {
                    if (isRefresh) {
                        showEmpty()
                    }
                    return@success
                }

                page = requestPage
                it.data?.three?.data?.data?.also { rooms -> roomList.addAll(rooms) }
                // Banners and games are kept only from the first page; on later pages those
                // results are fetched but dropped.
                if (page == pageSize) {
                    it.data?.two?.data?.also { list -> bannerList.addAll(list) }
                    it.data?.one?.data?.also { list -> gameList.addAll(list) }
                    it.data?.three?.data?.also { response -> list.setNewData(resetFirstData(response)) }
                    return@success
                }
                it.data?.three?.data?.data?.also { rooms -> list.addAll(resetData(rooms)) }
            }
        })
    }
}
