package com.yc.baselibrary.view.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.model.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * View model of a BaseActivity/BaseFragment. [map] holds the values the screen put with setValue
 * (and a fragment's arguments) before the view model was made. Requests go through [requestMix],
 * whose [LoadState]s the screen shows (loading, empty, error, refresh and load-more ends).
 */
open class BaseVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(app) {

    /** The last page loaded. */
    @get:JvmName("page")
    @set:JvmName("page")
    var page = 1

    fun getPage(): Int = page

    fun setPage(p: Int) {
        page = p
    }

    /** Whether a further page exists; set by checkAndRefresh. */
    @Volatile
    var hasMore = true

    private var empty = false

    /** States of this view model's requests, shown by its screen. */
    val requestState = MutableLiveData<LoadState>()

    /** Inside a success callback: the screen shows its empty view instead of the content. */
    fun showEmpty() {
        empty = true
    }

    fun <T> requestMix(
        request: suspend CoroutineScope.() -> T,
        block: RequestBuilder<T>.(RequestBuilder<T>) -> Unit = {}
    ): Job {
        val builder = RequestBuilder<T>()
        builder.block(builder)
        return builder.launchIn(viewModelScope, request, { hasMore }) { state ->
            requestState.value = if (state.status == LoadState.SUCCESS && empty) {
                empty = false
                LoadState(LoadState.EMPTY, state.refresh, state.normal, state.loadingType, state.hasMore)
            } else state
        }
    }

    /** A request block for a page: sets the flags and stores [page] on success. */
    fun <T> loadDataCallback(refresh: Boolean, normal: Boolean, page: Int): RequestBuilder<T>.(RequestBuilder<T>) -> Unit = {
        this.refresh = refresh
        this.normal = normal
        success { this@BaseVm.page = page }
    }

    /**
     * Inside a request block whose request returns the raw Response: sets the flags and, on
     * success, hands the data to [block], or shows the server's error. With [showEmptyIfEmpty] an
     * empty list shows the empty view.
     */
    fun <T> loadDataBack(
        builder: RequestBuilder<Response<T>>,
        @Suppress("UNUSED_PARAMETER") it: RequestBuilder<Response<T>>,
        refresh: Boolean,
        normal: Boolean,
        showEmptyIfEmpty: Boolean,
        block: (T) -> Unit
    ) {
        builder.refresh = refresh
        builder.normal = normal
        builder.success { resp ->
            val data = resp.data
            if (!resp.isSuccess || data == null) checkRequestError(resp.msg, resp.code)
            else {
                if (showEmptyIfEmpty && (data as? Collection<*>)?.isEmpty() == true) showEmpty()
                block(data)
            }
        }
    }

    /** Shows a failed request's message. */
    fun checkRequestError(msg: String?, code: Int?) {
        if (!msg.isNullOrEmpty()) toast(msg)
    }
}
