package com.yc.baselibrary.net.exception

import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseVm

// Plain forms of the checks in Check.kt (separate file: same JVM signatures).

fun <T> check(resp: Response<T>?): T = resp.check()

fun <T> checkError(resp: Response<T>?): T = resp.checkError()

fun <T> checkAndRefresh(resp: Response<T>?, refresh: Boolean, vm: BaseVm): T = resp.checkAndRefresh(refresh, vm)
