package com.cydatia.module_home.api

import com.cydatia.module_home.model.HomeRecommendRoom
import com.cydatia.module_home.model.HomeTab
import com.cydatia.module_home.model.PostRankBody
import com.cydatia.module_home.model.PostSearchBody
import com.cydatia.module_home.model.PostTeenagersPwdBody
import com.cydatia.module_home.model.TeenagersVideo
import com.google.gson.JsonElement
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import retrofit2.http.Body
import retrofit2.http.POST

/** 首页模块接口 */
interface HomeService {

    /** 首页分类 */
    @POST("api/home/tab")
    suspend fun getHomeTab(): Response<List<HomeTab>>

    /** 搜索用户 */
    @POST("api/home/searchUser")
    suspend fun getSearchList(@Body body: PostSearchBody): Response<ListResponse<List<User>>>

    /** 搜索房间 */
    @POST("api/home/searchRoom")
    suspend fun getSearchRoomList(@Body body: PostSearchBody): Response<ListResponse<List<Room>>>

    /** 青少年模式视频 */
    @POST("api/teenagers/videoList")
    suspend fun getTeenagersVideoList(): Response<List<TeenagersVideo>>

    /** 热门页推荐房间 */
    @POST("api/home/recommendRoom")
    suspend fun getRecommendRoomList(): Response<HomeRecommendRoom>

    /** 青少年模式密码校验 */
    @POST("api/teenagers/checkPwd")
    suspend fun checkTeenagersPdw(@Body body: PostTeenagersPwdBody): Response<JsonElement>

    /** 青少年模式密码设置 */
    @POST("api/teenagers/setPwd")
    suspend fun postTeenagersPdw(@Body body: PostTeenagersPwdBody): Response<JsonElement>

    /** 房间榜 */
    @POST("api/rank/roomRank")
    suspend fun getRoomRankList(@Body body: PostRankBody): Response<List<Room>>

    /** 魅力榜（主播） */
    @POST("api/rank/charmRank")
    suspend fun getCharmRankList(@Body body: PostRankBody): Response<List<User>>

    /** 消费榜（用户） */
    @POST("api/rank/richRank")
    suspend fun getRichRankList(@Body body: PostRankBody): Response<List<User>>
}
