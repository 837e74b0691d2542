/*
 * Pages through room search results for keyword via HomeRepository into list. page and hasMore
 * track how far the results go.
 */
package com.cydatia.module_home.view.search.room

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.PostSearchBody
import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm

class RoomSearchListVm(app: Application, initArgs: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, initArgs, savedStateHandle) {
    private val homeRepository by lazy { HomeRepository() }

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    /**
     * A missing or non-String argument leaves the keyword empty.
     */
    var keyword: String = initArgs[KEYWORD] as? String ?: ""

    fun loadData(normal: Boolean, refresh: Boolean) {
        // An empty keyword has nothing to search; the page waits for update()
        if (keyword.isEmpty()) return
        // A refresh asks for page 1; otherwise it asks for the next page, so page 1 loaded leads
        // to a request for page 2.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({ homeRepository.getSearchRoomList(PostSearchBody(keyword, reqPage)).check() }) {
            this.normal = normal
            this.refresh = refresh
            success { data ->
                hasMore = data.hasNext
                // page only advances on success, so a failed load-more asks for the same page
                // again.
                page = reqPage
                if (refresh) {
                    list.setNewData(data.data.orEmpty())
                    // This is checked after setNewData, so it tests the freshly replaced results;
                    // an empty load-more page shows no empty state.
                    if (list.isEmpty()) showEmpty()
                } else list.addData(data.data.orEmpty())
            }
        }
    }

    companion object {
        const val KEYWORD = "keyword"
    }
}
