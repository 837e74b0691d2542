/*
 * Declares the Retrofit endpoints for the user's profile, wallet records, dress-up items, pretty
 * numbers, phone and third-party binding, room management and rankings. Every method is a suspend
 * call, so callers invoke it from a coroutine, and Retrofit builds each request from the
 * annotation path resolved against the service's base URL. Bodies are request models passed with
 * @Body, and methods without one send an empty POST or a plain GET. Each return type wraps the
 * payload in the shared Response envelope, and all results are declared nullable.
 */
package com.cydatia.module_me.api

import com.google.gson.JsonElement
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.model.MeNameplate
import com.cydatia.module_me.model.PostCertifiedAnchorBody
import com.cydatia.module_me.model.PostCertifiedFamilyBody
import com.cydatia.module_me.model.PostRoomMemberBody
import com.cydatia.module_me.model.PostUserAddressEditBody
import com.cydatia.module_me.model.PostWeiXinEditBody
import com.cydatia.module_me.model.RoomManage
import com.cydatia.module_me.model.UserManage
import com.cydatia.module_me.model.WithdrawalRecord
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.Label
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.PostCollectRoomPageBody
import com.yc.module_base.model.PostDeleteUserManagerBody
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.PostPhoneChangeBody
import com.yc.module_base.model.PostPrettyNumberBody
import com.yc.module_base.model.PostShopBody
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.PostUserInfoBody
import com.yc.module_base.model.PostUserRankBody
import com.yc.module_base.model.PrettyNumber
import com.yc.module_base.model.RichesInfo
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_me.model.BindInfo
import com.yc.module_me.model.BindThirdBody
import com.yc.module_me.model.RechargeRecord

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths come in two families, "api/..." and "V1/...", and both resolve against whatever base URL
 * builds this service. Calls whose payload callers ignore return Response<*>, while JsonElement
 * keeps an untyped result for phone, binding and profile edits. Paged lists such as getFriendList
 * take a PostPageBody and nest their items in ListResponse, whereas getUserManageList and
 * getUserNameplateList return a bare list inside Response.
 */
interface UserService {

    /**
     * 获取用户背包座驾列表
     * POST api/market/dressUp/carList
     * */
    @POST("api/market/dressUp/carList")
    suspend fun getCarList(): Response<List<Car>>?

    /**
     * 获取用户座驾列表
     * POST api/market/dressUp/userCarList
     * */
    @POST("api/market/dressUp/userCarList")
    suspend fun getUserCarList(): Response<List<Car>>?

    /**
     * 获取用户背包聊天背景列表
     * POST api/market/dressUp/chatBoxList
     * */
    @POST("api/market/dressUp/chatBoxList")
    suspend fun getChatBoxList(): Response<List<ChatBg>>?

    /**
     * 获取用户聊天背景列表
     * POST api/market/dressUp/userChatBoxList
     * */
    @POST("api/market/dressUp/userChatBoxList")
    suspend fun getUserChatBoxList(): Response<List<ChatBg>>?

    /**
     * 获取用户背包头像列表
     * POST api/market/dressUp/headFrameList
     * */
    @POST("api/market/dressUp/headFrameList")
    suspend fun getHeadFrameList(): Response<List<HeadFrame>>?

    /**
     * 获取用户头像列表
     * POST api/market/dressUp/userHeadFrameList
     * */
    @POST("api/market/dressUp/userHeadFrameList")
    suspend fun getUserHeadFrameList(): Response<List<HeadFrame>>?

    /**
     * 获取用户背包进场动画列表
     * POST api/market/dressUp/speciallyList
     * */
    @POST("api/market/dressUp/speciallyList")
    suspend fun getEnterList(): Response<List<Enter>>?

    /**
     * 获取用户进场动画列表
     * POST api/market/dressUp/userSpeciallyList
     * */
    @POST("api/market/dressUp/userSpeciallyList")
    suspend fun getUserEnterList(): Response<List<Enter>>?

    /**
     * 购买用户装饰
     * POST api/market/dressUp/purchaseDress
     * */
    @POST("api/market/dressUp/purchaseDress")
    suspend fun buyDressUp(
        @Body body: PostShopBody
    ): Response<*>?

    /**
     * 使用装扮
     * POST api/market/dressUp/isUse
     * */
    @POST("api/market/dressUp/isUse")
    suspend fun userDressUp(
        @Body body: PostUseShopBody
    ): Response<*>?

    /**
     * 获取用户背包靓号列表
     * GET V1/User/PackagePrettyId
     * */
    @GET("V1/User/PackagePrettyId")
    suspend fun getKnapsackNumberList(): Response<List<PrettyNumber>>?

    /**
     * 获取用户背包座驾列表
     * GET V1/User/PackageCar
     * */
    @GET("V1/User/PackageCar")
    suspend fun getKnapsackCarList(): Response<List<Car>>?


    /**
     * 获取用户商城靓号列表
     * GET V1/Sale/PrettyIdList
     * */
    @GET("V1/Sale/PrettyIdList")
    suspend fun getPrettyNumberList(): Response<List<PrettyNumber>>?

    /**
     * 购买靓号
     * POST V1/Sale/BuyPrettyId
     * */
    @POST("V1/Sale/BuyPrettyId")
    suspend fun buyPrettyNumber(
        @Body body: PostPrettyNumberBody
    ): Response<*>?

    /**
     * 使用靓号
     * POST V1/User/UsePrettyId
     * */
    @POST("V1/User/UsePrettyId")
    suspend fun userPrettyNumber(
        @Body body: PostPrettyNumberBody
    ): Response<*>?


    /**
     * 删除用户
     * POST api/room/delMember
     * */
    @POST("api/room/delMember")
    suspend fun deleteUserManager(
        @Body body: PostDeleteUserManagerBody
    ): Response<*>?



    /**
     * 校验旧手机号
     * POST V1/User/CheckOldMobile
     * */
    @POST("V1/User/CheckOldMobile")
    suspend fun checkOldPhone(
        @Body body: PostPhoneChangeBody
    ): Response<JsonElement>?


    /**
     * 修改手机号码
     * POST V1/User/ChangePhone
     * */
    @POST("V1/User/ChangePhone")
    suspend fun changePhone(
        @Body body: PostPhoneChangeBody
    ): Response<JsonElement>?



    @POST("V1/User/ApplyFamily")
    suspend fun commitFamily(
        @Body body: PostCertifiedFamilyBody
    ): Response<JsonElement>?

    /**
     * 录入绑定数据接口
     * POST V1/User/BindPhone
     * */
    @POST("V1/User/BindPhone")
    suspend fun bindPhone(
        @Body body: PostPhoneChangeBody
    ): Response<JsonElement>?


    /**
     * 绑定第三方帐号
     * POST V1/User/BindThird
     * */
    @POST("V1/User/BindThird")
    suspend fun bindThird(
        @Body body: BindThirdBody
    ): Response<JsonElement>?

    /**
     * 解绑第三方帐号
     * POST V1/User/UnBindThird
     * */
    @POST("V1/User/UnBindThird")
    suspend fun unBindThird(
        @Body body: BindThirdBody
    ): Response<JsonElement>?

    /**
     * 获取标签列表
     * POST api/app/label
     * */
    @POST("api/app/label")
    suspend fun getLabels(): Response<List<Label>>?


    /**
     * 认证主播
     * POST api/user/auth
     * */
    @POST("api/user/auth")
    suspend fun commitAnchor(
        @Body body: PostCertifiedAnchorBody
    ): Response<JsonElement>?


    /**
     * 编辑用户信息
     * POST api/user/edit
     * */
    @POST("api/user/edit")
    suspend fun editUserInfo(
        @Body body: PostUserInfoBody
    ): Response<User>?

    /**
     * 获取绑定信息
     * GET V1/User/BindInfo
     * */
    @GET("V1/User/BindInfo")
    suspend fun getBindInfo(): Response<BindInfo>?


    /**
     * 获取关注列表
     * POST api/user/socialList
     * */
    @POST("api/user/socialList")
    suspend fun getFriendList(
        @Body body: PostPageBody
    ): Response<ListResponse<MutableList<User>>>?

    /**
     * 账号注销
     * POST api/user/freeze
     * */
    @POST("api/user/freeze")
    suspend fun cancellation(): Response<*>?


    /**
     * 修改个性主页籍贯
     * POST V1/User/EditHome
     * */
    @POST("V1/User/EditHome")
    suspend fun editHometown(
        @Body body: PostUserAddressEditBody
    ): Response<JsonElement>?

    /**
     * 修改个性主页现居
     * POST V1/User/EditLive
     * */
    @POST("V1/User/EditLive")
    suspend fun editLive(
        @Body body: PostUserAddressEditBody
    ): Response<JsonElement>?

    /**
     * 修改个性主页微信
     * POST V1/User/EditWeiXin
     * */
    @POST("V1/User/EditWeiXin")
    suspend fun editUserWeiXin(
        @Body body: PostWeiXinEditBody
    ): Response<JsonElement>?

    /**
     * 获取用户充值记录
     * POST V1/Pay/SuccessRecord
     * */
    @POST("V1/Pay/SuccessRecord")
    suspend fun getRechargeRecordList(
        @Body body: PostPageBody
    ): Response<ListResponse<MutableList<RechargeRecord>>>?


    /**
     * 获取提现记录列表
     * POST V1/User/CashOutRecord
     * */
    @POST("V1/User/CashOutRecord")
    suspend fun getWithdrawalRecordList(
        @Body body: PostPageBody
    ): Response<ListResponse<MutableList<WithdrawalRecord>>>?

    /**
     * 获取钱包信息
     * GET V1/User/Riches
     * */
    @GET("V1/User/Riches")
    suspend fun getRichesInfo(): Response<RichesInfo>?

    /**
     * 获取用户收藏房间列表
     * POST api/user/collectionList
     * */
    @POST("api/user/collectionList")
    suspend fun getRoomCollectList(
        @Body body: PostCollectRoomPageBody
    ): Response<ListResponse<MutableList<Room>>>?

    /**
     * 获取用户管理列表
     * POST api/room/roomMember
     * */
    @POST("api/room/roomMember")
    suspend fun getUserManageList(
        @Body body: PostRoomMemberBody
    ): Response<MutableList<UserManage>>?

    /**
     * 获取麦序管理列表
     * POST api/room/partyManage
     * */
    @POST("api/room/partyManage")
    suspend fun getPartyManageList(): Response<RoomManage>?

    /**
     * 获取用户勋章
     * POST api/market/dressUp/userNameplateList
     * */
    @POST("api/market/dressUp/userNameplateList")
    suspend fun getUserNameplateList(): Response<MutableList<MeNameplate>>?

    /*** 发送验证码
     * POST V1/Phone/SendSmsCode
     * */
    @POST("V1/Phone/SendSmsCode")
    suspend fun sendPhoneCode(
        @Body body: PhoneCodeBody
    ): Response<JsonElement?>?

    /**
     * 主播/家族排行榜
     * POST api/rank/userRank
     * */
    @POST("api/rank/userRank")
    suspend fun getRankAnchorList(
        @Body body: PostUserRankBody
    ): Response<ListResponse<MutableList<User>>>?

}
