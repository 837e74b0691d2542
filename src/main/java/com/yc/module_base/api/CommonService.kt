/*
 * A Retrofit interface in which every endpoint is a POST to a path relative to the base URL. Each
 * endpoint sends either the given body object, serialized by the configured converter, or no body
 * at all. It suspends until the server answers and returns a Response wrapping the declared data
 * type. CommonRepository wraps a subset of these calls.
 */
package com.yc.module_base.api

import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.AuthState
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BaseImage
import com.yc.module_base.model.EmojiData
import com.yc.module_base.model.FollowState
import com.yc.module_base.model.Game
import com.yc.module_base.model.Gift
import com.yc.module_base.model.HomeHotListResponse
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.PostGameBody
import com.yc.module_base.model.PostIsFollowBody
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.PostNewUserListBody
import com.yc.module_base.model.PostRoomCloseBody
import com.yc.module_base.model.PostRoomFollowBody
import com.yc.module_base.model.PostRoomFollowOrUnFollowBody
import com.yc.module_base.model.PostRoomListBody
import com.yc.module_base.model.PostUserPageBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomFollow
import com.yc.module_base.model.User
import com.yc.module_base.model.VersionModel
import com.yc.module_base.model.VivoDataBody
import retrofit2.http.Body
import retrofit2.http.POST

/** 各模块共用的接口 */
interface CommonService {

    @POST("api/activity/banner")
    suspend fun getBanner(@Body body: PostBannerBody): Response<List<Banner>>

    @POST("api/game/list")
    suspend fun getGameList(@Body body: PostGameBody): Response<List<Game>>

    @POST("api/room/list")
    suspend fun getRoomList(@Body body: PostRoomListBody): Response<HomeHotListResponse>

    /**
     * This has no body, so the server picks out the caller from the request's session data.
     */
    @POST("api/room/footprint")
    suspend fun getFootprintList(): Response<List<Room>>

    @POST("api/user/newUserList")
    suspend fun getNewUserList(@Body body: PostNewUserListBody): Response<ListResponse<List<User>>>

    /**
     * Any? as the data type means callers read only the status of the Response.
     */
    @POST("api/room/followOrUnFollow")
    suspend fun roomFollowOrUnFollow(@Body body: PostRoomFollowOrUnFollowBody): Response<Any?>

    @POST("api/room/isFollow")
    suspend fun roomIsFollow(@Body body: PostRoomFollowBody): Response<RoomFollow>

    @POST("api/room/close")
    suspend fun isCloseRoom(@Body body: PostRoomCloseBody): Response<Any?>

    /**
     * The coin balance arrives as a bare Long in the Response data.
     */
    @POST("api/user/coin")
    suspend fun getCoin(): Response<Long>

    /**
     * The same PostIsFollowBody identifies the target user here, in getFollowState and in
     * isFollow.
     */
    @POST("api/user/info")
    suspend fun getUserInfo(@Body body: PostIsFollowBody): Response<User>

    @POST("api/user/mine")
    suspend fun getMineUserInfo(): Response<User>

    @POST("api/user/followState")
    suspend fun getFollowState(@Body body: PostIsFollowBody): Response<FollowState>

    /**
     * A single endpoint toggles following and returns the resulting FollowState.
     */
    @POST("api/user/followOrUnFollow")
    suspend fun followOrUnFollow(@Body body: PostFollowBody): Response<FollowState>

    @POST("api/user/isFollow")
    suspend fun isFollow(@Body body: PostIsFollowBody): Response<Boolean>

    /** the open rooms of the anchors the caller follows */
    @POST("api/room/followAnchorList")
    suspend fun getFollowAnchorRoomList(@Body body: PostPageBody): Response<ListResponse<List<Room>>>

    /**
     * The paged lists wrap their items in ListResponse, while pictureList returns a plain list for
     * the same page body.
     */
    @POST("api/user/hostUserList")
    suspend fun getHostUserList(@Body body: PostUserPageBody): Response<ListResponse<List<User>>>

    @POST("api/user/pictureList")
    suspend fun getUserInfoPageImgList(@Body body: PostUserPageBody): Response<List<BaseImage>>

    /**
     * This has no body and reports the anchor authentication state of the caller.
     */
    @POST("api/user/authState")
    suspend fun getAnchorStatus(): Response<AuthState>

    @POST("api/gift/list")
    suspend fun getGiftList(): Response<List<Gift>>

    @POST("api/gift/package")
    suspend fun getPackageGiftList(): Response<List<Gift>>

    @POST("api/room/emoticon")
    suspend fun getEmoticonList(): Response<List<EmojiData>>

    @POST("api/app/version")
    suspend fun checkVersion(): Response<VersionModel>

    /**
     * Like the other Any? endpoints, only the status of the Response matters to the caller.
     */
    @POST("api/app/vivo")
    suspend fun postVivoEscalation(@Body body: VivoDataBody): Response<Any?>
}
