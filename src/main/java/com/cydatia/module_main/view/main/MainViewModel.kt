/*
 * Holds the main screen's state: it fetches version info, the user's profile and a conversion
 * report through the common repository and publishes results through LiveData. checkVersion
 * assigns version only when the remote version string differs from this build's version name. In
 * that case it posts true to isCheckVersion; in every other case, including errors, it posts
 * false. The current page index lives in a private LiveData, read by getMainPage and written by
 * setMainPage.
 */
package com.cydatia.module_main.view.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_main.BuildConfig
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.CvType
import com.yc.module_base.model.VersionModel
import com.yc.module_base.model.VivoDataBody

class MainViewModel(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    /**
     * A missing key or a non-Boolean value yields false.
     */
    val isRegister = map["is_register"] as? Boolean ?: false

    private val commonRepository by lazy { CommonRepository }
    var version : VersionModel? = null
    private val pageLiveData = MutableLiveData<Int>()
    var isCheckVersion = MutableLiveData<Boolean>()
    fun checkVersion() {
        requestMix({
            commonRepository.checkVersion()
        }) {
            success {
                // Any non-empty remote version unequal to VERSION_NAME counts as an update, so
                // "1.2.0" remote against "1.3.0" local still posts true; a null model or an empty
                // version posts false.
                if (it != null && !it.version.isNullOrEmpty()&&(it.version != BuildConfig.VERSION_NAME)) {
                    isCheckVersion.postValue(true)
                    version = it
                }else{
                    isCheckVersion.postValue(false)
                }
            }
            error {
                isCheckVersion.postValue(false)
            }

        }

    }

    //页面位置
    fun getMainPage(): Int? {
        // Null until setMainPage has first been called.
        return pageLiveData.value
    }

    /**
     * Assigning value rather than posting means this must run on the main thread.
     */
    fun setMainPage(page: Int) {
        pageLiveData.value = page
    }
    var isUserInfoSuccess = MutableLiveData<Boolean>()
    var isFetch = MutableLiveData<Boolean>()

    //个人信息
    fun getUserInfo() {
        requestMix({
            commonRepository.getMineUserInfo().check()
        }) {
            success {
                isUserInfoSuccess.value = true
                LiveSession.setUpdateUser(it)
            }
        }
    }
    fun initGift(context:Context){
        GiftManager.initGiftList(context)
    }

    var openTeenagers: Boolean = false

    //Vivo深度转化数据
    fun postVivoEscalation(oaid: String) {
        requestMix({
            // The report carries the current time in milliseconds, the register conversion type,
            // the given oaid and the identifier type "OAID".
            commonRepository.postVivoEscalation(
                VivoDataBody(
                    System.currentTimeMillis(),
                    CvType.REGISTER.type,
                    oaid,
                    "OAID"
                )
            )
        }) {
            loadingType = 0
            success {}
        }
    }

}
