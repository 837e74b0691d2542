/*
 * Declares a Retrofit interface whose suspend functions each POST to a relative path and return
 * the parsed body wrapped in Response. It covers app config and labels, phone, third-party and
 * one-click login, sending a verification code and editing the user profile.
 */
package com.cydatia.module_main.api

import com.cydatia.module_main.model.LoginQQWxBody
import com.cydatia.module_main.model.LoginThirdBody
import com.cydatia.module_main.model.PhoneLoginBody
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.AppConfig
import com.yc.module_base.model.Label
import com.yc.module_base.model.PhoneCodeBody
import com.yc.module_base.model.PostUserInfoBody
import com.yc.module_base.model.User

import retrofit2.http.Body
import retrofit2.http.POST

interface MainService {
    @POST("api/app/config")
    suspend fun getConfig(): Response<AppConfig>

    @POST("api/account/phoneLogin")
    suspend fun phoneLogin(@Body body: PhoneLoginBody): Response<User>

    @POST("api/account/thirdLogin")
    suspend fun thirdLogin(@Body body: LoginQQWxBody): Response<User>

    @POST("api/account/oneClickLogin")
    suspend fun oneKeyLogin(@Body body: LoginThirdBody): Response<User>

    @POST("api/app/label")
    suspend fun getLabels(): Response<List<Label>>

    @POST("api/account/sendCode")
    suspend fun sendPhoneCode(@Body body: PhoneCodeBody): Response<*>

    @POST("api/user/edit")
    suspend fun postUserInfo(@Body body: PostUserInfoBody): Response<User>
}
