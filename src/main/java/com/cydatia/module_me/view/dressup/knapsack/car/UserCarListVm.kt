/*
 * Holds the owned-car list and sends the use or stop-using request for a single car. loadData
 * replaces the whole list from MeRepository. useCar requests the opposite of the car's current
 * state. On success, useCar stores the car in usingCar before setting isUseSuccess, so the
 * fragment's observer can read which car was toggled.
 */
package com.cydatia.module_me.view.dressup.knapsack.car

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.Car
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

/** 我的座驾：列表与使用/取消使用 */
class UserCarListVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()

    val isUseSuccess = MutableLiveData<Boolean>()

    /** 最近切换成功的座驾（isUse 仍为切换前的状态） */
    var usingCar: Car? = null

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({ meRepository.getUserCarList().check() }) {
            isRefresh = refresh
            isNormal = normal
            success {
                // An empty result shows the empty state and returns before setNewData, so rows
                // already in list stay as they were.
                if (it.isEmpty()) {
                    showEmpty()
                    return@success
                }
                list.setNewData(it)
            }
        }
    }

    fun useCar(car: Car) {
        // using captures the state before the request. The body therefore asks for NO_USE when the
        // car is in use and USE otherwise, and the success toast matches that choice.
        val using = car.isUse == IsUseState.USE.type
        requestMix({
            // A car with a null id is sent as 0L instead of being rejected locally.
            meRepository.userDressUp(PostUseShopBody(car.id ?: 0L, DressType.CAR.type,
                if (using) ShopUseState.NO_USE.state else ShopUseState.USE.state)).checkError()
        }) {
            loadingType = 1
            success {
                usingCar = car
                toast(if (using) "取消成功" else "使用成功")
                isUseSuccess.value = true
            }
        }
    }
}
