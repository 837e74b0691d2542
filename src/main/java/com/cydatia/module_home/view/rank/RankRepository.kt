/*
 * Fetches rank lists from HomeService. Each dataType is wrapped in a PostRankBody, and check
 * unwraps each Response.
 */
package com.cydatia.module_home.view.rank

import com.cydatia.module_home.api.HomeService
import com.cydatia.module_home.model.PostRankBody
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseRepository

/** 榜单数据 */
class RankRepository : BaseRepository() {

    /**
     * The HomeService client is created on first use through BaseRepository's lazyRetrofit.
     */
    private val retrofit by lazyRetrofit<HomeService>()

    suspend fun getRoomRankList(dataType: Int) = retrofit.getRoomRankList(PostRankBody(dataType)).check()

    /** [charm] 为真取魅力榜，否则取消费榜 */
    suspend fun getUserRankList(charm: Boolean, dataType: Int) =
        (if (charm) retrofit.getCharmRankList(PostRankBody(dataType)) else retrofit.getRichRankList(PostRankBody(dataType))).check()
}
