package com.yc.baselibrary.ext

import com.yc.networklibrary.remote.RetrofitManager

/** A lazy value for the main thread only (no locking). */
fun <T> threadUnsafeLazy(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)

/** An API service made on first use; [init] runs on it once made. */
inline fun <reified S> lazyRetrofit(noinline init: S.() -> Unit = {}): Lazy<S> =
    lazy { RetrofitManager().create(S::class.java).apply(init) }
