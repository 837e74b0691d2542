/*
 * Backs the teenager-mode password screen, which either sets a new password or checks one,
 * depending on the PASSWORD_MODEL entry of the creation map. Each call sends a
 * PostTeenagersPwdBody to HomeRepository through requestMix. Only a success result posts true to
 * the matching LiveData, and nothing here ever posts false.
 */
package com.cydatia.module_home.view.teenagers

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.model.PostTeenagersPwdBody
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.view.base.BaseVm

class TeenagersPasswordVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {
    companion object{
        /**
         * int:密码设置
         */
        val PASSWORD_SET=0
        /**
         * Key in the creation map. Its value must be an Int, PASSWORD_SET (0) or PASSWORD_CHECK
         * (1); any other type makes type null.
         */
        val PASSWORD_MODEL="password_model"

        /**
         * int:密码验证
         */
        val PASSWORD_CHECK=1
    }

    /**
     * The repository is built on first use, so a screen that never sends a request never creates
     * it.
     */
    private val homeRepository: HomeRepository by lazy { createHomeRepository() }
    /**
     * 密码页面类型
     * PASSWORD_SET 为设置密码页面
     * PASSWORD_CHECK 为密码校验页面
     */
    val type:Int? = map[PASSWORD_MODEL] as? Int

    /**
     * 密码校验成功
     */
     var isCheckSuccess = MutableLiveData<Boolean>()

    /**
     * 密码设置成功
     */
    var isPostSuccess =  MutableLiveData<Boolean>()
    fun checkTeenagersPdw(body:PostTeenagersPwdBody){
        requestMix({
            homeRepository.checkTeenagersPdw(body)
        }) { success {
            isCheckSuccess.value = true
        } }
    }

    fun postTeenagersPdw(body:PostTeenagersPwdBody){
        requestMix({
            homeRepository.postTeenagersPdw(body)
        }) { success {
            isPostSuccess.value = true
        } }
    }

}
