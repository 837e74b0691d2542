/*
 * Loads the shop's car list and buys a car with coins. buyCar sends the car id and the CAR dress
 * type. On success it stores the car in buyCar before setting isBuySuccess, so an observer of
 * isBuySuccess() can read which car was bought. The LiveData is private and is exposed only
 * through that accessor method.
 */
package com.cydatia.module_me.view.dressup.shop.car

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.model.DressType
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostShopBody

/** 商城座驾：列表与金币兑换 */
class CarListVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()

    /** 最近兑换成功的座驾 */
    var buyCar: Car? = null

    private val isBuySuccess = MutableLiveData<Boolean>()

    fun isBuySuccess(): MutableLiveData<Boolean> = isBuySuccess

    fun buyCar(car: Car) {
        // A car with a null id is sent as 0L.
        requestMix({ meRepository.buyDressUp(PostShopBody(car.id ?: 0L, DressType.CAR.type)).checkError() }) {
            loadingType = 1
            success {
                buyCar = car
                isBuySuccess.value = true
            }
        }
    }

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({ meRepository.getCarList().check() }) {
            isRefresh = refresh
            isNormal = normal
            success {
                // An empty result shows the empty state and returns before setNewData, leaving the
                // current list untouched.
                if (it.isEmpty()) {
                    showEmpty()
                    return@success
                }
                list.setNewData(it)
            }
        }
    }
}
