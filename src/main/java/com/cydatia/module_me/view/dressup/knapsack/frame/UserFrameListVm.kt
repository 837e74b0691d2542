/*
 * ViewModel for the user's head-frame list: it fills an observable adapter list from the
 * repository and toggles whether a chosen frame is worn. loadData runs one list request and either
 * shows the empty state or replaces the list contents. userFrame sends a use or cancel request for
 * one frame. On success it records that frame in usingHeadFrame, shows a toast and pushes true to
 * isUseSuccess for observers.
 */
package com.cydatia.module_me.view.dressup.knapsack.frame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.ShopUseState

class UserFrameListVm(app: Application, params: Map<String, Any?>,
                      savedStateHandle: SavedStateHandle) :
    BaseVm(app, params, savedStateHandle) {
    companion object{
        const val SHOP_TYPE = "shop_type"
    }

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    val isUseSuccess = MutableLiveData<Boolean>()

    /**
     * Null until the first successful toggle; it then holds the HeadFrame object that was tapped,
     * not a refreshed copy.
     */
    var usingHeadFrame: HeadFrame? = null

    private val meRepository by lazy { MeRepository() }

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix(
            request = {
                check(meRepository.getUserHeadFrameList())
            },
            block = {
                // 成功时的回调
                this.success {
                    // An empty result shows the empty state and returns without touching the list,
                    // so any items already in it stay.
                    if (it.isEmpty()) {
                        showEmpty()
                        return@success
                    }
                    list.setNewData(it)
                }
            }
        )
    }

    fun userFrame(headFrame : HeadFrame){
        // A frame with a null id is sent as shop id 0.
        requestMix(
            request = {
                // 已在使用则取消，否则使用
                checkError(meRepository.userDressUp(PostUseShopBody(
                    shopId = headFrame.id ?: 0L,
                    dressType = DressType.AVATAR.type,
                    useState = if (headFrame.isUse == IsUseState.USE.type)
                        ShopUseState.NO_USE.state else ShopUseState.USE.state
                )))
            },
            block = {
                this.setLoadingType(1)
                this.success {
                    // headFrame still carries its state from before the request, so the toast
                    // below reads it. A frame with isUse equal to USE was just cancelled and gets
                    // "取消成功"; any other frame gets "使用成功".
                    usingHeadFrame = headFrame
                    toast(if (headFrame.isUse == IsUseState.USE.type) "取消成功" else "使用成功")
                    // The value is always true, so observers run on every success, not only when
                    // the value changes.
                    isUseSuccess.value = true
                }
            }
        )
    }
}
