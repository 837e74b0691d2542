/*
 * Loads the user's owned chat backgrounds into an observable list and switches one on or off
 * through the repository. loadData fetches the list and fills the list or shows the empty state.
 * userChatBg sends a use or no-use request chosen from the item's current isUse flag. On success
 * it records the item in usingChatBg, shows a toast and sets isUseSuccess to true. Neither method
 * changes the item's isUse flag, so both the request and the toast read the state from before the
 * call.
 */
package com.cydatia.module_me.view.dressup.knapsack.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostUseShopBody
import com.yc.module_base.model.ShopUseState

class UserChatBgListVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
    companion object {
        const val SHOP_TYPE = "shop_type"
    }

    private val meRepository by lazy { MeRepository() }
    val list = ObservableAdapterList<Any>()
    var usingChatBg: ChatBg? = null
    val isUseSuccess = MutableLiveData<Boolean>()

    /**
     * A ChatBg with a null id is sent as 0L. An item whose isUse equals IsUseState.USE is sent as
     * ShopUseState.NO_USE, and any other value is sent as USE.
     */
    fun userChatBg(chatBg: ChatBg) {
        requestMix({
            checkError(
                meRepository.userDressUp(
                    PostUseShopBody(
                        chatBg.id ?: 0L,
                        DressType.CHAT.type,
                        // Toggle: equip when not in use, otherwise take it off
                        if (chatBg.isUse != IsUseState.USE.type) ShopUseState.USE.state else ShopUseState.NO_USE.state
                    )
                )
            )
        }) {
            loadingType = 1
            success {
                // usingChatBg is set even when the request took the background off. The toast then
                // picks "取消成功" because isUse still holds the old USE value.
                usingChatBg = chatBg
                toast(if (chatBg.isUse != IsUseState.USE.type) "使用成功" else "取消成功")
                isUseSuccess.value = true
            }
        }
    }

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({
            meRepository.getUserChatBoxList().check()
        }) {
            // Sets loadingType to 1 only for a normal first load. Refreshes and non-normal loads
            // leave it unchanged.
            if (normal && !refresh) loadingType = 1
            success {
                // An empty result calls showEmpty and leaves the list's earlier rows in place. Any
                // other result replaces the list's contents.
                if (it.isEmpty()) showEmpty() else list.setNewData(it)
            }
        }
    }
}
