/*
 * Holds the head-frame shop state. loadData fetches the frame list from MeRepository into list,
 * and buyHeadFrame posts an avatar-type purchase. A successful purchase stores the item in
 * buyFrame and then sets isBuySuccess, which the fragment observes to show its success dialog.
 */
package com.cydatia.module_me.view.dressup.shop.frame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostShopBody

class FrameListVm(
        app: Application,
        parameters: Map<String, Any>,
        savedStateHandle: SavedStateHandle
) : BaseVm(app, parameters, savedStateHandle) {
    companion object {
        const val SHOP_TYPE = "shop_type"
    }

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()
    /**
     * The last frame bought. It is set only when a purchase succeeds and is read by the observer
     * of isBuySuccess.
     */
    var buyFrame: HeadFrame?=null

    val isBuySuccess = MutableLiveData<Boolean>()

    fun buyHeadFrame(item: HeadFrame) {
        requestMix(
                request = {
                    meRepository.run {
                        // A null id is sent as 0.
                        val postShopBody = PostShopBody(item.id?:0,
                            DressType.AVATAR.type
                        )
                        return@requestMix buyDressUp(postShopBody).checkError()
                    }

                }) {
            loadingType = 1
            success {
                // Assigned before isBuySuccess so that observers see the matching frame.
                buyFrame = item
                isBuySuccess.value = true
            }
        }
    }

    fun loadData(isLazy: Boolean, reload: Boolean) {
        requestMix(request = {
            meRepository.run {
                return@requestMix getHeadFrameList().check()
            }
        }) {
            isRefresh = reload
            isNormal = isLazy
            success {
                // An empty result shows the empty state and leaves list unchanged, so rows from an
                // earlier load stay after a reload.
                if (it.isEmpty()) {
                    showEmpty()
                    return@success
                }
                list.setNewData(it)
            }
        }
    }
}
