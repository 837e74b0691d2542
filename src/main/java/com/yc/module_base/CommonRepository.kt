/*
 * Wraps CommonService: each method builds the request body from its arguments and calls the
 * service, which is created lazily. It then returns either the raw Response or the data unwrapped
 * by check or checkError. The companion forwards three calls to a repository made anew on every
 * access, so callers can use them on the class itself.
 */
package com.yc.module_base

import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.AuthState
import com.yc.module_base.model.BaseImage
import com.yc.module_base.model.FollowState
import com.yc.module_base.model.Gift
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.PostIsFollowBody
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.PostUserPageBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.model.VersionModel
import com.yc.module_base.model.VivoDataBody

/** 共用接口的仓库：用户资料、关注、礼物、版本等 */
class CommonRepository : BaseRepository() {

    /**
     * lazyRetrofit comes from BaseRepository; each repository instance creates its service on
     * first use.
     */
    private val retrofit by lazyRetrofit<CommonService>()

    /**
     * PostIsFollowBody carries only the target userId and is reused for user info, follow state
     * and isFollow.
     */
    suspend fun getPlayerUserInfo01(userId: Long): User? = retrofit.getUserInfo(PostIsFollowBody(userId)).checkError()

    suspend fun getFollowState(userId: Long): FollowState? = retrofit.getFollowState(PostIsFollowBody(userId)).checkError()

    /**
     * The Response is returned raw, so the caller must check its status and data itself, unlike
     * the checkError methods.
     */
    suspend fun getHostUserList(userId: Long, page: Int, size: Int): Response<ListResponse<List<User>>>? =
        retrofit.getHostUserList(PostUserPageBody(userId, page, size))

    suspend fun getFollowAnchorRoomList(page: Int): Response<ListResponse<List<Room>>> =
        retrofit.getFollowAnchorRoomList(PostPageBody(page))

    suspend fun getUserInfoPageImgList(userId: Long, page: Int, size: Int): Response<List<BaseImage>>? =
        retrofit.getUserInfoPageImgList(PostUserPageBody(userId, page, size))

    suspend fun followOrUnFollow(body: PostFollowBody): FollowState? = retrofit.followOrUnFollow(body).checkError()

    suspend fun isFollow(body: PostIsFollowBody): Response<Boolean> = retrofit.isFollow(body)

    suspend fun getAnchorStatus(): AuthState? = retrofit.getAnchorStatus().checkError()

    /**
     * Only this method goes through check and is declared to return a non-null list; the package
     * gift list uses checkError and may be null.
     */
    suspend fun getGiftList(): List<Gift> = retrofit.getGiftList().check()

    suspend fun getPackageGiftList(): List<Gift>? = retrofit.getPackageGiftList().checkError()

    suspend fun checkVersion(): VersionModel? = retrofit.checkVersion().checkError()

    suspend fun getMineUserInfo(): Response<User> = retrofit.getMineUserInfo()

    /**
     * Its result type is whatever checkError returns for a Response<Any?>.
     */
    suspend fun postVivoEscalation(body: VivoDataBody) = retrofit.postVivoEscalation(body).checkError()

    /** MainViewModel uses the class name itself as the repository */
    companion object {
        // made per call, so it always speaks to the server RetrofitManager was last set up for
        private val default get() = CommonRepository()

        // Each of these builds a new CommonRepository, and with it a new lazily created service.
        suspend fun checkVersion(): VersionModel? = default.checkVersion()

        suspend fun getMineUserInfo(): Response<User> = default.getMineUserInfo()

        suspend fun postVivoEscalation(body: VivoDataBody) = default.postVivoEscalation(body)
    }
}
