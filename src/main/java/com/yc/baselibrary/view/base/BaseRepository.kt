package com.yc.baselibrary.view.base

import com.yc.networklibrary.remote.RetrofitManager

/** Base of the repositories: they call the API services made by [retrofitManager]. */
open class BaseRepository {

    @get:JvmName("retrofitManager")
    val retrofitManager: RetrofitManager by lazy { RetrofitManager() }

    fun getRetrofitManager(): RetrofitManager = retrofitManager

    inline fun <reified S> lazyRetrofit(): Lazy<S> = lazy { retrofitManager.create(S::class.java) }
}
