package com.yc.baselibrary.utils

import com.google.gson.Gson

/** One shared Gson for the app's JSON in the cache and elsewhere. */
object GsonUtil {

    private val gson by lazy { Gson() }

    @JvmStatic
    fun getGsonInstance(): Gson = gson
}
