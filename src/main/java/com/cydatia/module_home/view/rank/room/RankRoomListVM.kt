/*
 * Loads one time span's room rank in a single request through RankRepository. splitTop turns the
 * result into adapter rows: one RankRoomWarp header for places 1 to 3, then one Room per later
 * place.
 */
package com.cydatia.module_home.view.rank.room

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.RankRoomWarp
import com.cydatia.module_home.model.RankTab
import com.cydatia.module_home.view.rank.RankRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.Room

/** 房间榜的一个时间段（日/周/月/总），整榜一次取完 */
class RankRoomListVM(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    companion object {
        /**
         * RankPeopleFragment and RankPeopleVm use this same argument key.
         */
        const val DATA_TYPE = "data_type"
    }

    private val rankRepository by lazy { RankRepository() }

    /**
     * A missing or non-Int argument falls back to DAY, which is dataType 1.
     */
    val dataType = map[DATA_TYPE] as? Int ?: RankTab.DAY.dataType

    val list = ObservableAdapterList<Any>()

    fun getRankUserList(isNormal: Boolean, isRefresh: Boolean) {
        // The whole rank arrives at once, so load-more is off.
        hasMore = false
        requestMix({ rankRepository.getRoomRankList(dataType) }) {
            normal = isNormal
            refresh = isRefresh
            success { rooms ->
                if (rooms.isEmpty()) showEmpty()
                // For example, 5 rooms become 3 rows: a header with rooms 1 to 3, then room 4 and
                // room 5. An empty result gives no rows at all, not an empty header.
                list.setNewData(splitTop(rooms))
            }
        }
    }

    /** 前三名合为头部一行，其余每个房间一行 */
    fun splitTop(rooms: List<Room>): List<Any> =
        if (rooms.isEmpty()) emptyList() else listOf<Any>(RankRoomWarp(rooms.take(3))) + rooms.drop(3)
}
