/*
 * Holds the enter list shared with the fragment's adapter and sends a use or cancel request for
 * one enter at a time. loadData replaces the list contents only on a non-empty result. userEnter
 * never changes the enter's own state. On success it stores the enter in usingEnter and posts true
 * to isUseSuccess, and the fragment's observer flips that item using its still unchanged state.
 */
package com.cydatia.module_me.view.dressup.knapsack.enter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.ShopUseState

class UserEnterListVm(
    app: Application,
    map: MutableMap<String, Any>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()
    var usingEnter: Enter? = null
    val isUseSuccess = MutableLiveData<Boolean>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({
            check(meRepository.getUserEnterList())
        }, {
            isRefresh = refresh
            isNormal = normal
            success {
                // On an empty result the empty state is shown and the old list contents are kept.
                if (it.isEmpty()) {
                    showEmpty()
                    return@success
                }

                list.setNewData(it)
            }
        })
    }

    fun userEnter(enter: Enter) {
        requestMix({
            // A null id is sent as 0, and the requested state is the opposite of the current one.
            val body = PostUseShopBody(
                enter.id ?: 0L,
                DressType.ENTER.type,
                if (enter.isUse() == IsUseState.USE.type) {
                    ShopUseState.NO_USE.state
                } else {
                    ShopUseState.USE.state
                }
            )
            checkError(meRepository.userDressUp(body))
        }, {
            setLoadingType(1)
            success {
                // Must be set before isUseSuccess is posted, since the observer reads it.
                usingEnter = enter
                // The enter still holds its pre-request state here, so USE means this request was
                // a cancel.
                if (enter.isUse() == IsUseState.USE.type) {
                    toast("取消成功")
                } else {
                    toast("使用成功")
                }

                isUseSuccess.value = true
            }
        })
    }

    companion object {
        const val SHOP_TYPE = "shop_type"
    }
}
