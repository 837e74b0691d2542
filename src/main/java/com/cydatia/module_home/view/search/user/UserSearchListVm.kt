/*
 * Holds the user search state and fetches result pages for the fragment. loadData sends the
 * keyword and a page number to HomeRepository through requestMix. On success it records the page
 * and writes the results into list, which backs the fragment's adapter.
 */
package com.cydatia.module_home.view.search.user

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.model.PostSearchBody
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm

class UserSearchListVm(
    app: Application,
    initArgs: Map<String, Any?>,
    savedStateHandle: SavedStateHandle,
) : BaseVm(app, initArgs, savedStateHandle) {
    private val homeRepository by lazy { HomeRepository() }

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    /**
     * Falls back to an empty string when the argument is missing or is not a String.
     */
    var keyword: String = initArgs[KEYWORD] as? String ?: ""

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh starts again at the first page, otherwise the next page is requested
        val reqPage = if (refresh) {
            1
        } else {
            page + 1
        }
        requestMix({
            homeRepository.getSearchList(
                PostSearchBody(keyword, reqPage),
            ).checkAndRefresh(false, this@UserSearchListVm)
        }) {
            isShowLoading = normal
            onSuccess { data ->
                page = reqPage
                // Clearing here, not before the request, keeps the old results on screen until the
                // new ones arrive.
                if (refresh) list.clear()
                data?.data?.let { list.addAll(it) }
            }
        }
    }

    companion object {
        const val KEYWORD = "keyword"
    }
}
