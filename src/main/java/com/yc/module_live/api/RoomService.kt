/*
 * Retrofit endpoint declarations for live-room features: room creation, going live, member lists,
 * reports, follow state, emoticons, banners, backgrounds, themes and the room contribution
 * ranking. Every method is a suspend function, so callers must invoke it from a coroutine.
 * Retrofit builds each request from the method's path annotation and serializes any @Body argument
 * as the request body. Most calls return the shared Response wrapper typed to their payload, while
 * postLiveInfo and postReport return a raw Gson JsonElement that the caller must read itself.
 */
package com.yc.module_live.api

import com.google.gson.JsonElement
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.Banner
import com.yc.module_base.model.EmojiData
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomBackground
import com.yc.module_base.model.RoomTheme
import com.yc.module_base.model.User
import com.yc.module_live.model.LiveInfo
import com.yc.module_live.model.MemberData
import com.yc.module_live.model.PostCreateRoomBody
import com.yc.module_live.model.PostLiveInfoBody
import com.yc.module_live.model.PostMemberBody
import com.yc.module_live.model.PostReportBody
import com.yc.module_live.model.PostRoomRankBody
import com.yc.module_live.model.PostWatchAnchorBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths come in two families, api/... and V1/..., and none starts with a slash, so Retrofit
 * resolves each against the base URL of the instance that creates this service. getEmoticonList,
 * getRoomBackground and getRoomTheme are POSTs that take no body parameter. setWatchAnchorState
 * returns Response<*>, so its payload type is left unchecked.
 */
interface RoomService {
    
    /**
     * 創建房間
     */
    @POST("api/room/create")
    suspend fun createRoom(@Body body: PostCreateRoomBody): Response<Room>
    
    /**
     * 主播開播
     */
    @POST("V1/Anchor/BeginLive")
    suspend fun postLiveInfo(@Body body: PostLiveInfoBody): JsonElement
    
    /**
     * 獲取直播間信息
     */
    @GET("V1/Anchor/LiveInfo")
    suspend fun getLiveInfo(): Response<LiveInfo>
    
    /**
     * 獲取房間成員列表
     */
    @POST("api/room/roomMember")
    suspend fun getMemberList(@Body body: PostMemberBody): Response<List<MemberData>>
    
    /**
     * 房間舉報
     */
    @POST("V1/User/Reoprt")
    suspend fun postReport(@Body body: PostReportBody): JsonElement
    
    /**
     * 查詢是否關註直播間
     */
    @POST("api/user/getWatchAnchorState")
    suspend fun getWatchAnchorState(@Body body: PostWatchAnchorBody): Response<Int>
    
    /**
     * 關註直播間
     */
    @POST("api/user/setWatchAnchorState")
    suspend fun setWatchAnchorState(@Body body: PostWatchAnchorBody): Response<*>
    
    /**
     * 獲取表情列表
     */
    @POST("api/room/emoticon")
    suspend fun getEmoticonList(): Response<List<EmojiData>>
    
    /**
     * 獲取房間輪播圖
     */
    @POST("api/activity/banner")
    suspend fun getRoomBannerList(@Body body: PostBannerBody): Response<List<Banner>>
    
    /**
     * 獲取房間背景
     */
    @POST("api/room/background")
    suspend fun getRoomBackground(): Response<List<RoomBackground>>
    
    /**
     * 房間貢獻榜
     */
    @POST("api/rank/roomUserRank")
    suspend fun getRankAnchorList(@Body body: PostRoomRankBody): Response<List<User>>

    /**
     * 獲取房間主題
     */
    @POST("api/room/theme")
    suspend fun getRoomTheme(): Response<List<RoomTheme>>
    
}
