/*
 * Gives the home screen suspend calls to two Retrofit services: HomeService for tabs, search,
 * youth-mode videos and passwords, and CommonService for room lists, banners, footprints and new
 * users. Methods wrapped in check return the bare payload type, while the rest hand the raw
 * Response back so the caller inspects it. No state is kept beyond the two lazily built service
 * proxies, so calls need no particular order and each one is a single network request.
 */
package com.cydatia.module_home.view

import com.google.gson.JsonElement
import com.cydatia.module_home.api.HomeService
import com.cydatia.module_home.model.HomeRecommendRoom
import com.cydatia.module_home.model.HomeTab
import com.cydatia.module_home.model.PostSearchBody
import com.cydatia.module_home.model.PostTeenagersPwdBody
import com.cydatia.module_home.model.TeenagersVideo
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.Banner
import com.yc.module_base.model.HomeHotListResponse
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostNewUserListBody
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.User

/**
 * BaseRepository supplies lazyRetrofit and the scope these suspend calls run in.
 */
class HomeRepository: BaseRepository() {

    /**
     * Each proxy is built on first use, so a repository that only searches never creates the
     * CommonService one.
     */
    private val retrofit by lazyRetrofit<HomeService>()
    private val commonRetrofit by lazyRetrofit<CommonService>()

    /**
     * The tab list comes back already passed through check, so callers receive List<HomeTab> and
     * never see the Response wrapper.
     */
    suspend fun getHomeTab():List<HomeTab> = check(retrofit.getHomeTab())
    /**获取 首页推荐列表*/
    suspend fun getHomeRoomList(body: PostRoomListBody): Response<HomeHotListResponse> =
        commonRetrofit.getRoomList(body)

    /**获取首页轮播数据*/
    suspend fun getHomeBanner(body: PostBannerBody): Response<List<Banner>> =
        commonRetrofit.getBanner(body)

    /**搜索*/
    suspend fun getSearchList(body: PostSearchBody): Response<ListResponse<List<User>>> =
        retrofit.getSearchList(body)

    /**观看过的直播间*/
    suspend fun getFootprintList(): Response<List<Room>> =
        commonRetrofit.getFootprintList()

    /**获取青少年模式数据*/
    suspend fun getTeenagersVideoList(): Response<List<TeenagersVideo>> =
        retrofit.getTeenagersVideoList()

    /**获取推荐直播间列表*/
    suspend fun getRecommendRoomList(): Response<HomeRecommendRoom> =
        retrofit.getRecommendRoomList()

    /**搜索*/
    suspend fun getSearchRoomList(body: PostSearchBody): Response<ListResponse<List<Room>>> =
        retrofit.getSearchRoomList(body)

    /**新用户、新主播*/
    suspend fun getNewUserList(body: PostNewUserListBody): Response<ListResponse<List<User>>> =
        commonRetrofit.getNewUserList(body)

    /**青少年模式密码检测*/
    suspend fun checkTeenagersPdw(body: PostTeenagersPwdBody): JsonElement =
        check(retrofit.checkTeenagersPdw(body))

    /**青少年模式密码设置*/
    suspend fun postTeenagersPdw(body: PostTeenagersPwdBody): JsonElement =
        check(retrofit.postTeenagersPdw(body))

}
