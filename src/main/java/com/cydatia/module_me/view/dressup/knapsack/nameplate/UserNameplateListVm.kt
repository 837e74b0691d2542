/*
 * Holds the nameplate list for the fragment, fetches it from MeRepository and sends use or cancel
 * requests for a single nameplate. list is the same observable list the fragment's adapter
 * renders, so loadData replaces the shown items by calling setNewData on it. userNameplate stores
 * the toggled item in usingNameplate and then posts true to isUseSuccess. The fragment reads
 * usingNameplate when that value fires, so the field must be set first.
 */
package com.cydatia.module_me.view.dressup.knapsack.nameplate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.model.MeNameplate
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.ShopUseState

class UserNameplateListVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    private val meRepository: MeRepository by lazy { MeRepository() }

    /**
     * Last nameplate for which a use or cancel request succeeded; null until then.
     */
    var usingNameplate: MeNameplate? = null

    val list = ObservableAdapterList<Any>()

    companion object {
        const val SHOP_TYPE = "shop_type"
    }


    val isUseSuccess = MutableLiveData<Boolean>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix<List<MeNameplate>>(request = {
            meRepository.getUserNameplateList().check()
        }, block = {
            success {
                // An empty result calls showEmpty and skips setNewData, so the previous items are
                // not replaced.
                if (it.isEmpty()) {
                    this@UserNameplateListVm.showEmpty()
                    return@success
                }
                list.setNewData(it)
            }
        })
    }


    fun userNameplate(nameplate: MeNameplate) {
        // Requests the opposite of the item's current state: an item in use sends NO_USE, any
        // other sends USE. A null id is sent as 0.
        requestMix(request = {

            val dressUpBody = PostUseShopBody(
                nameplate.id ?: 0L,
                DressType.NAMEPLATE.type,
                if (nameplate.isUse == IsUseState.USE.type) {
                    ShopUseState.NO_USE.state
                } else {
                    ShopUseState.USE.state
                }
            )
            meRepository.userDressUp(dressUpBody).checkError()
        }, block = {
            setLoadingType(1)
            success {
                // The toast below still sees the item's old isUse, because only the fragment's
                // observer flips it, so an item that was in use gets the cancel message.
                usingNameplate = nameplate
                toast(
                    if (nameplate.isUse == IsUseState.USE.type) {
                        "取消成功"
                    } else {
                        "使用成功"
                    }
                )
                // Posted last so the observer finds usingNameplate already set.
                isUseSuccess.value = true
            }
        })

    }
}
