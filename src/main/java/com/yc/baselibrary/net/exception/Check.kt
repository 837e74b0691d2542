package com.yc.baselibrary.net.exception

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseVm

/** Throws [ApiException] unless the server answered success; returns the data, which may be null. */
fun <T> Response<T>?.checkError(): T {
    if (this == null) throw ApiException(-1, "no response")
    if (!isSuccess) {
        if (code == ApiException.CODE_TOKEN_INVALID)
            LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(true)
        throw ApiException(code, msg)
    }
    return data
}

/** As [checkError], and the data must be present. */
fun <T> Response<T>?.check(): T = checkError() ?: throw ApiException(-1, this?.msg ?: "no data")

/** Encodes a page result for the base screens, see [RefreshAndLoadModel]. */
fun getRefreshType(refresh: Boolean, hasMoreData: Boolean): Int = when {
    refresh && hasMoreData -> RefreshAndLoadModel.REFRESH_HAS_MORE
    refresh -> RefreshAndLoadModel.REFRESH_NO_MORE
    hasMoreData -> RefreshAndLoadModel.LOAD_HAS_MORE
    else -> RefreshAndLoadModel.LOAD_NO_MORE
}

/** Checks a page and tells [vm] whether a further page exists. */
fun <T> Response<T>?.checkAndRefresh(refresh: Boolean, vm: BaseVm): T {
    val data = check()
    vm.hasMore = (data as? ListResponse<*>)?.hasNext ?: false
    return data
}

/** A page's payload as a [RefreshAndLoadModel] of its items; [vm] learns whether more exist. */
fun <L> ListResponse<L>?.checkAndRefresh(refresh: Boolean, vm: BaseVm): RefreshAndLoadModel<L> {
    val hasNext = this?.hasNext ?: false
    vm.hasMore = hasNext
    return RefreshAndLoadModel(getRefreshType(refresh, hasNext), this?.data)
}
