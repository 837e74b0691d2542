/*
 * Backs the entrance-effect list in the dress-up shop. loadData fetches entrances through
 * MeRepository and either fills the observable list or calls showEmpty when the result is empty.
 * buyEnter posts a purchase body for one entrance. On success it stores that entrance in
 * enterSpecially and then sets isBuySuccess to true for observers.
 */
package com.cydatia.module_me.view.dressup.shop.enter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostShopBody

class EnterListVm(app: Application,map: Map<String,Any>,savedStateHandle: SavedStateHandle) :BaseVm(app,map,savedStateHandle){
    companion object{
        const val SHOP_TYPE="shop_type"
    }
    private val meRepository :MeRepository by lazy { MeRepository() }
    val list = ObservableAdapterList<Any>()
    var enterSpecially :Enter?=null
    //是否购买成功
    val isBuySuccess = MutableLiveData<Boolean>()

    fun loadData(normal: Boolean,refresh: Boolean){
        requestMix({
            meRepository.getEnterList().check()
        }) {
            success {
                if (it.isEmpty())showEmpty()else{
                    list.setNewData(it)
                }
            }
        }
    }
    fun buyEnter(enter :Enter){
        requestMix({
            // A missing id is sent as 0L, paired with the ENTER dress type.
            PostShopBody(enter.id?:0L,DressType.ENTER.type).let {
                meRepository.buyDressUp(it).checkError()
            }
        }) {
            loadingType = 1
            success {
                // This is assigned before isBuySuccess is set, so an observer that reacts to the
                // flag can already read the purchased entrance here.
                enterSpecially=enter
                isBuySuccess.value=true
            }
        }
    }
}
