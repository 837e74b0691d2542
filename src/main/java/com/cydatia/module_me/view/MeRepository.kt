/*
 * Thin suspend wrappers over three services. UserService handles account, phone, room, rank and
 * dress calls. CommonService handles banners, coins and the user picture page. MeService handles
 * stealth and photo-wall edits. Each method forwards its body unchanged and hands back the
 * service's result.
 */
package com.cydatia.module_me.view

import com.cydatia.module_me.api.MeService
import com.cydatia.module_me.api.UserService
import com.cydatia.module_me.model.PostDeletePictureBody
import com.cydatia.module_me.model.PostRoomMemberBody
import com.cydatia.module_me.model.PostCertifiedAnchorBody
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.PostBannerBody
import com.yc.module_base.model.PostCollectRoomPageBody
import com.yc.module_base.model.PostDeleteUserManagerBody
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.PostPhoneChangeBody
import com.yc.module_base.model.PostPictureBody
import com.yc.module_base.model.PostShopBody
import com.yc.module_base.model.PostStealthBody
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.PostUserInfoBody
import com.yc.module_base.model.PostUserPageBody
import com.yc.module_base.model.PostUserRankBody

/**
 * 我的模块的接口；结果原样交给调用方校验（check / checkError / checkAndRefresh）。
 */
class MeRepository : BaseRepository() {
    private val retrofit by lazyRetrofit<UserService>()
    private val commonService by lazyRetrofit<CommonService>()
    private val meService by lazyRetrofit<MeService>()

    suspend fun stealth(body: PostStealthBody) = meService.stealth(body)

    /**
     * The request is fixed at PostUserPageBody(userId, 1, 9); only the user id changes between
     * calls.
     */
    suspend fun getPictureList(userId: Long) = commonService.getUserInfoPageImgList(PostUserPageBody(userId, 1, 9))

    suspend fun addPicture(body: PostPictureBody) = meService.addPicture(body)

    suspend fun deletePicture(body: PostDeletePictureBody) = meService.deletePicture(body)

    suspend fun getBanner(body: PostBannerBody) = commonService.getBanner(body)

    suspend fun getCoin() = commonService.getCoin()

    /**
     * Shares PostPhoneChangeBody with checkOldPhone, but each call goes to its own UserService
     * endpoint.
     */
    suspend fun bindPhone(body: PostPhoneChangeBody) = retrofit.bindPhone(body)

    suspend fun checkOldPhone(body: PostPhoneChangeBody) = retrofit.checkOldPhone(body)

    suspend fun sendPhoneCode(body: PhoneCodeBody) = retrofit.sendPhoneCode(body)

    suspend fun cancellation() = retrofit.cancellation()

    suspend fun commitAnchor(body: PostCertifiedAnchorBody) = retrofit.commitAnchor(body)

    suspend fun getRoomCollectList(body: PostCollectRoomPageBody) = retrofit.getRoomCollectList(body)

    suspend fun getFriendList(body: PostPageBody) = retrofit.getFriendList(body)

    /**
     * This is the only wrapper that checks here: checkError runs before the result is returned,
     * unlike every other method in this class.
     */
    suspend fun getLabels() = retrofit.getLabels().checkError()

    suspend fun editUserInfo(body: PostUserInfoBody) = retrofit.editUserInfo(body)

    suspend fun getRechargeRecordList(body: PostPageBody) = retrofit.getRechargeRecordList(body)

    /**
     * Delegates to UserService.getRankAnchorList under a different name.
     */
    suspend fun getRankList(body: PostUserRankBody) = retrofit.getRankAnchorList(body)

    suspend fun getPartyManageList() = retrofit.getPartyManageList()

    /**
     * Takes the roomId body declared in ServiceBodies.
     */
    suspend fun getUserManageList(body: PostRoomMemberBody) = retrofit.getUserManageList(body)

    suspend fun deleteUserManager(body: PostDeleteUserManagerBody) = retrofit.deleteUserManager(body)

    //装扮商城
    suspend fun getCarList() = retrofit.getCarList()

    suspend fun getHeadFrameList() = retrofit.getHeadFrameList()

    suspend fun getChatBoxList() = retrofit.getChatBoxList()

    suspend fun getEnterList() = retrofit.getEnterList()

    /**
     * Buying takes PostShopBody. Wearing an item already owned goes through userDressUp with
     * PostUseShopBody.
     */
    suspend fun buyDressUp(body: PostShopBody) = retrofit.buyDressUp(body)

    //我的装扮
    suspend fun getUserCarList() = retrofit.getUserCarList()

    suspend fun getUserHeadFrameList() = retrofit.getUserHeadFrameList()

    suspend fun getUserChatBoxList() = retrofit.getUserChatBoxList()

    suspend fun getUserEnterList() = retrofit.getUserEnterList()

    /**
     * Nameplates appear only among the owned lists; this class has no shop query for them.
     */
    suspend fun getUserNameplateList() = retrofit.getUserNameplateList()

    /**
     * Pairs with the getUser*List calls above, whose item models carry the isUse field.
     */
    suspend fun userDressUp(body: PostUseShopBody) = retrofit.userDressUp(body)
}
