/*
 * A thin data source for the room ranking. It creates a RoomService through RetrofitManager on
 * first use and forwards the request body unchanged. The raw Response goes back to the caller to
 * check.
 */
package com.yc.module_live.view.rank

import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.model.User
import com.yc.module_live.api.RoomService
import com.yc.module_live.model.PostRoomRankBody
import com.yc.networklibrary.remote.RetrofitManager

class RoomRankRepository : BaseRepository() {

    /**
     * Created once per repository instance, on the first request. LazyThreadSafetyMode.NONE means
     * the initialisation is not synchronised.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) { RetrofitManager().create(RoomService::class.java) }

    suspend fun getRankAnchorList(body: PostRoomRankBody): Response<List<User>> = retrofit.getRankAnchorList(body)
}
