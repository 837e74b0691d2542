/*
 * Loads the me page in one request block: the current user, then the banners of type
 * ME_BANNER_TYPE, each passed through checkError. On success it stores the user in LiveSession,
 * keeps the banners and replaces list with the user's familyMenus, then sets isFetch. getCoin
 * refreshes only the coin on the session user and then sets isUpdateCoin.
 */
package com.cydatia.module_me.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.LiveSession
import com.yc.module_base.model.Banner
import com.yc.module_base.model.PostBannerBody

/**
 * 我的页：个人信息（含菜单）、banner 与金币。
 */
class MeViewModel(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val commonRepository by lazy { CommonRepository() }

    private val meRepository by lazy { MeRepository() }

    /** 菜单（H5Menu） */
    val list = ObservableAdapterList<Any>()

    var bannerList: List<Banner>? = null

    val isFetch = MutableLiveData<Boolean>()

    val isUpdateCoin = MutableLiveData<Boolean>()

    fun getUserInfo() {
        requestMix({
            val user = commonRepository.getMineUserInfo().checkError()
            val banners = meRepository.getBanner(PostBannerBody(type = ME_BANNER_TYPE)).checkError()
            user to banners
        }) {
            success { (user, banners) ->
                LiveSession.setUpdateUser(user)
                bannerList = banners
                // A null user or null menus give an empty list, which clears earlier menus instead
                // of keeping them.
                list.setNewData(ArrayList<Any>(user?.familyMenus.orEmpty()))
                isFetch.value = true
            }
        }
    }

    fun getCoin() {
        requestMix({ meRepository.getCoin().checkError() }) {
            success { coin ->
                LiveSession.user?.coin = coin ?: 0L
                isUpdateCoin.value = true
            }
        }
    }

    companion object {
        /** 我的页 banner 位 */
        const val ME_BANNER_TYPE = 3
    }
}
