package com.yc.baselibrary.view.base

import com.yc.baselibrary.net.exception.ApiException
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.baselibrary.net.model.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * How one request is shown and what runs when it ends. Configured before the request starts;
 * the callbacks run on the main thread, success ones only when the request succeeded (a [Response]
 * the server refused takes the error path).
 */
class RequestBuilder<T> {

    /** Pull-to-refresh (page 1) rather than load-more. */
    @set:JvmName("refreshValue")
    var refresh = false

    var isRefresh: Boolean
        get() = refresh
        @JvmName("isRefreshValue") set(v) {
            refresh = v
        }

    /** Show the page loading / error states of the screen. */
    @set:JvmName("normalValue")
    var normal = false

    var isNormal: Boolean
        get() = normal
        @JvmName("isNormalValue") set(v) {
            normal = v
        }

    var isShowLoading: Boolean
        get() = normal
        set(v) {
            normal = v
        }

    /** 0: no loading UI of its own; 1: a blocking loading dialog while the request runs. */
    @set:JvmName("loadingTypeValue")
    var loadingType = 0

    fun setRefresh(b: Boolean) {
        refresh = b
    }

    fun setNormal(b: Boolean) {
        normal = b
    }

    fun setLoadingType(type: Int) {
        loadingType = type
    }

    /** The result, once the request succeeded. */
    var data: T? = null
        private set

    /** The error message, once the request failed. */
    var errorMsg: String? = null
        private set

    private val successes = mutableListOf<(T) -> Unit>()
    private val errors = mutableListOf<(Throwable) -> Unit>()
    private val fails = mutableListOf<(ApiException) -> Unit>()
    private val completes = mutableListOf<() -> Unit>()

    fun success(block: (T) -> Unit) {
        successes += block
    }

    fun onSuccess(block: (T) -> Unit) = success(block)

    fun error(block: (Throwable) -> Unit) {
        errors += block
    }

    fun fail(block: (ApiException) -> Unit) {
        fails += block
    }

    fun complete(block: () -> Unit) {
        completes += block
    }

    internal val handlesError get() = errors.isNotEmpty() || fails.isNotEmpty()

    /**
     * Runs [request] off the main thread, then the callbacks on the main thread, reporting
     * [LoadState]s to [onState] (start, then success/error).
     */
    internal fun launchIn(
        scope: CoroutineScope,
        request: suspend CoroutineScope.() -> T,
        hasMore: () -> Boolean,
        onState: (LoadState) -> Unit
    ): Job = scope.launch(Dispatchers.Main) {
        onState(LoadState(LoadState.START, refresh, normal, loadingType))
        val result = try {
            withContext(Dispatchers.IO) { request() }.also { if (it is Response<*> && !it.isSuccess) it.checkError() }
        } catch (e: CancellationException) {
            onState(LoadState(LoadState.ERROR, refresh, normal, loadingType, handled = true))
            completes.forEach { it() }
            throw e
        } catch (e: Throwable) {
            val api = e as? ApiException ?: ApiException(-1, e.message ?: e.toString())
            errorMsg = api.errorMessage
            errors.forEach { it(e) }
            fails.forEach { it(api) }
            onState(LoadState(LoadState.ERROR, refresh, normal, loadingType, msg = errorMsg, handled = handlesError))
            completes.forEach { it() }
            return@launch
        }
        data = result
        successes.forEach { it(result) }
        // A paged model says itself whether more pages follow; otherwise checkAndRefresh told the vm.
        val more = (result as? RefreshAndLoadModel<*>)?.let {
            it.type == RefreshAndLoadModel.REFRESH_HAS_MORE || it.type == RefreshAndLoadModel.LOAD_HAS_MORE
        } ?: hasMore()
        onState(LoadState(LoadState.SUCCESS, refresh, normal, loadingType, more))
        completes.forEach { it() }
    }
}

/** What the screen shows for a request of its view model. */
class LoadState(
    val status: Int,
    val refresh: Boolean,
    val normal: Boolean,
    val loadingType: Int,
    val hasMore: Boolean = true,
    val msg: String? = null,
    /** The caller handles the error itself (error/fail callback). */
    val handled: Boolean = false
) {
    companion object {
        const val START = 0
        const val SUCCESS = 1
        const val EMPTY = 2
        const val ERROR = 3
    }
}
