package com.cydatia.module_me.api

import com.cydatia.module_me.model.PostDeletePictureBody
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.PostPictureBody
import com.yc.module_base.model.PostStealthBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Endpoints of the me screens that UserService lacks: stealth switch and photo wall. */
interface MeService {

    /**
     * 超管隐身开关
     * POST api/user/stealth
     * */
    @POST("api/user/stealth")
    suspend fun stealth(
        @Body body: PostStealthBody
    ): Response<Any?>?

    /**
     * 上传照片墙
     * POST api/user/addPicture
     * */
    @POST("api/user/addPicture")
    suspend fun addPicture(
        @Body body: PostPictureBody
    ): Response<Any?>?

    /**
     * 删除照片墙图片
     * POST api/user/delPicture
     * */
    @POST("api/user/delPicture")
    suspend fun deletePicture(
        @Body body: PostDeletePictureBody
    ): Response<Any?>?
}
