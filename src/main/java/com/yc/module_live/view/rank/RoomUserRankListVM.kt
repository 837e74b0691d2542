/*
 * Fetches one room's rank list and reshapes it for a mixed-row adapter: the first three users are
 * packed into a single RoomRankUserWarp that heads the list, and every later user becomes its own
 * row. dataType and anchorId are read once from the construction map and form every request body.
 */
package com.yc.module_live.view.rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.User
import com.yc.module_live.model.PostRoomRankBody
import com.yc.module_live.model.RoomRankUserWarp

class RoomUserRankListVM(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {

    var curUser: User? = null

    companion object {
        const val DATA_TYPE = "data_type"
        const val ANCHOR_ID = "anchor_id"
    }

    private val rankRepository: RoomRankRepository by lazy { RoomRankRepository() }

    /**
     * Falls back to 1 when the key is missing or not an Int; anchorId likewise falls back to 0L
     * when it is missing or not a Long.
     */
    val dataType = map[DATA_TYPE] as? Int ?: 1
    val anchorId = map[ANCHOR_ID] as? Long ?: 0L

    val isFetch: MutableLiveData<Boolean> = MutableLiveData()

    /** 前三名合成头部行，其余逐行 */
    val list = ObservableAdapterList<Any>()

    fun getRankAnchorList(isNormal: Boolean, isRefresh: Boolean) {
        requestMix({
            rankRepository.getRankAnchorList(
                PostRoomRankBody(
                    rankType = dataType,
                    roomId = anchorId,
                )
            ).check()
        }, {
            this.isRefresh = isRefresh
            this.isNormal = isNormal
            success { users ->
                list.setNewData(ArrayList<Any>().apply {
                    // The header wrap is added even for short or empty results: with 2 users the
                    // third slot is null and no plain rows follow, while with 5 users the header
                    // holds users 1 to 3 and two rows hold users 4 and 5.
                    add(RoomRankUserWarp(users.getOrNull(0), users.getOrNull(1), users.getOrNull(2)))
                    addAll(users.drop(3))
                })
            }
        })
    }
}
