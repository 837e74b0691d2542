/*
 * Creates two Retrofit service interfaces lazily and exposes suspend calls that fetch banners,
 * games and room lists. All three calls go through CommonService.
 */
package com.cydatia.module_find.view

import com.cydatia.module_find.api.FindService
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostGameBody
import com.yc.module_base.model.PostRoomListBody

class FindRepository : BaseRepository(){

    /**
     * NONE skips locking, so first access must stay on one thread or two instances may be built.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) { getRetrofitManager().create(FindService::class.java) }
    private val commonRetrofit by lazy(LazyThreadSafetyMode.NONE) { getRetrofitManager().create(CommonService::class.java) }


    suspend fun getBanner(body : PostBannerBody) = commonRetrofit.getBanner(body)


    suspend fun getGameList(body : PostGameBody) = commonRetrofit.getGameList(body)

    suspend fun getRoomList(body : PostRoomListBody) = commonRetrofit.getRoomList(body)


}
