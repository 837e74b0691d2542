/*
 * Provides one Gson instance, made on first use and reused on every later call.
 */
package com.yc.baselibrary.utils

import com.google.gson.Gson

object GsonUtil {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun getGsonInstance(): Gson = gson
}
