/*
 * Wraps the MainService Retrofit interface, which is built on first use. Each suspend method
 * forwards its body unchanged and returns the service result, which PhoneCodeVM then checks.
 */
package com.cydatia.module_main.view.login.phonecode

import com.cydatia.module_main.api.MainService
import com.cydatia.module_main.model.PhoneLoginBody
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.model.PhoneCodeBody

import kotlin.LazyThreadSafetyMode

class PhoneRepository : BaseRepository() {

    /**
     * NONE skips locking, so the first access should come from one thread.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.NONE) { retrofitManager.create(MainService::class.java) }

    /**
     * 手机号验证码登录
     */
    suspend fun phoneLogin(body: PhoneLoginBody) = retrofit.phoneLogin(body)

    /**
     * 发送手机验证码
     */
    suspend fun sendPhoneCode(body: PhoneCodeBody) = retrofit.sendPhoneCode(body)
}
