package com.yc.baselibrary.coroutines

import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.LoadState
import com.yc.baselibrary.view.base.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

/**
 * requestMix for views, view holders and dialogs (no view model). Callbacks run on the main
 * thread; an error nobody handles is shown as a toast. Keep the returned Job to cancel it.
 */
interface MainScopeDelegate {

    fun <T> requestMix(
        request: suspend CoroutineScope.() -> T,
        block: RequestBuilder<T>.(RequestBuilder<T>) -> Unit = {}
    ): Job {
        val builder = RequestBuilder<T>()
        builder.block(builder)
        return builder.launchIn(scope, request, { true }) { state ->
            if (state.status == LoadState.ERROR && !state.handled && !state.msg.isNullOrEmpty()) toast(state.msg)
        }
    }

    companion object {
        private val scope by lazy { MainScope() }
    }
}
