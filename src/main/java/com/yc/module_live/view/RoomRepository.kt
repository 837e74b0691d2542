/*
 * Wraps the calls the room service offers for live rooms behind suspend functions, so callers on a
 * coroutine need no direct Retrofit access. The service proxy is built once on first use and
 * shared by every method. Live info and room banners go through checkError, which yields the bare
 * payload type. Every other call hands back the service's own Response or JsonElement, so the
 * caller must inspect it.
 */
package com.yc.module_live.view

import com.google.gson.JsonElement
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.model.Banner
import com.yc.module_base.model.EmojiData
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomBackground
import com.yc.module_base.model.RoomTheme
import com.yc.module_live.api.RoomService
import com.yc.module_live.model.LiveInfo
import com.yc.module_live.model.MemberData
import com.yc.module_live.model.PostCreateRoomBody
import com.yc.module_live.model.PostLiveInfoBody
import com.yc.module_live.model.PostMemberBody
import com.yc.module_live.model.PostReportBody
import com.yc.module_live.model.PostWatchAnchorBody
import com.yc.networklibrary.remote.RetrofitManager
import kotlin.LazyThreadSafetyMode

class RoomRepository : BaseRepository() {
    /**
     * Built on first access without synchronization, so the first call is expected from a single
     * thread; a concurrent first call could build the proxy twice.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) { RetrofitManager().create(RoomService::class.java) }

    suspend fun createRoom(body: PostCreateRoomBody): Response<Room> = retrofit.createRoom(body)

    suspend fun getEmoticonList(): Response<List<EmojiData>> = retrofit.getEmoticonList()

    /**
     * Unlike most methods here, the Response is passed through checkError and only the LiveInfo
     * payload is returned.
     */
    suspend fun getLiveInfo(): LiveInfo = checkError(retrofit.getLiveInfo())

    suspend fun getMemberList(body: PostMemberBody): Response<List<MemberData>> = retrofit.getMemberList(body)

    suspend fun getRoomBackground(): Response<List<RoomBackground>> = retrofit.getRoomBackground()

    /**
     * Goes through checkError like getLiveInfo, so callers get the banner list itself rather than
     * a Response wrapper.
     */
    suspend fun getRoomBannerList(body: PostBannerBody): List<Banner> = checkError(retrofit.getRoomBannerList(body))

    suspend fun getRoomTheme(): Response<List<RoomTheme>> = retrofit.getRoomTheme()

    suspend fun getWatchAnchorState(body: PostWatchAnchorBody): Response<Int> = retrofit.getWatchAnchorState(body)

    /**
     * Returns the raw JsonElement, so any error field in the body must be checked by the caller.
     */
    suspend fun postLiveInfo(body: PostLiveInfoBody): JsonElement = retrofit.postLiveInfo(body)

    suspend fun postReport(body: PostReportBody): JsonElement = retrofit.postReport(body)

    suspend fun setWatchAnchorState(body: PostWatchAnchorBody): Response<*> = retrofit.setWatchAnchorState(body)
}
