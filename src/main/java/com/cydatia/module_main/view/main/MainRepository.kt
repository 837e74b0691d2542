/*
 * Main-module network calls over a lazily created MainService. The config result goes to
 * LiveSession once check() passes. A login result sets the session user only when the response
 * reports success and carries data. Labels and user-info posts are returned unchanged for the
 * caller to check.
 */
package com.cydatia.module_main.view.main

import com.cydatia.module_main.api.MainService
import com.cydatia.module_main.model.LoginQQWxBody
import com.cydatia.module_main.model.LoginThirdBody
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.model.PostUserInfoBody
import com.yc.module_base.model.User

class MainRepository : BaseRepository() {

    /**
     * NONE mode creates the service on first use without synchronization.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) { retrofitManager.create(MainService::class.java) }

    /**
     * 应用配置，保存到 LiveSession；失败时抛出，调用方不会收到成功回调
     */
    suspend fun getConfig() = retrofit.getConfig().check().also { LiveSession.setConfig(it) }

    /**
     * 一键登录。登录成功的用户（含令牌）即成为当前会话用户，登录页只负责跳转
     */
    suspend fun oneKeyLogin(body: LoginThirdBody) = retrofit.oneKeyLogin(body).also { keepUser(it) }

    /**
     * 微信 / QQ 登录，会话处理同一键登录
     */
    suspend fun thirdLogin(body: LoginQQWxBody) = retrofit.thirdLogin(body).also { keepUser(it) }

    suspend fun getLabels() = retrofit.getLabels()

    suspend fun postUserInfo(body: PostUserInfoBody) = retrofit.postUserInfo(body)

    private fun keepUser(response: Response<User>) {
        val user = response.data
        // A failed response, or a success with null data, leaves the current session user as it
        // was.
        if (response.isSuccess && user != null) {
            LiveSession.setUser(user)
        }
    }
}
