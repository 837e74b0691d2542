/*
 * Loads the chat backgrounds and buys one through MeRepository. Results are published to the
 * fragment through two shared objects: the adapter list and the isBuySuccess LiveData. After a
 * purchase, chat holds the bought item so the observer can show it.
 */
package com.cydatia.module_me.view.dressup.shop.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostShopBody

class ChatBgListVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository: MeRepository by lazy {
        MeRepository()
    }

    /**
     * Shared with the fragment's adapter and replaced as a whole on each non-empty load.
     */
    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    val isBuySuccess = MutableLiveData<Boolean>()

    //购买数据
    var chat: ChatBg? = null

    //加载数据
    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix(
            { meRepository.getChatBoxList().check() },
            {
                // Stored before the result is handled, so the base request code sees which kind of
                // load this is.
                this.isNormal = normal
                this.isRefresh = refresh

                success { list: List<ChatBg> ->
                    if (list.isEmpty()) {
                        // An empty result shows the empty state and leaves the previous list
                        // unchanged.
                        showEmpty()
                        return@success
                    }
                    this@ChatBgListVm.list.setNewData(list)
                }
            },
        )
    }

    //购买装扮
    fun buyChatBg(chatBg: ChatBg) {
        requestMix({
            // A missing id is sent as 0L, together with the chat dress type.
            meRepository.buyDressUp(
                PostShopBody(chatBg.id ?: 0L, DressType.CHAT.type)
            ).checkError()
        }, {
            loadingType = 1

            success {
                // chat must be set before isBuySuccess, because the observer reads it at once; the
                // value is always true, so observers react to each emission, not to its value.
                chat = chatBg
                isBuySuccess.value = true
            }

        })
    }

    companion object {
        const val SHOP_TYPE = "shop_type"
    }
}
