/*
 * Fetches the find-type banners through FindRepository into an observable list that the screen's
 * adapter watches. Each loadData call sends one request through requestMix. On success it replaces
 * the list when refreshing and appends to it otherwise.
 */
package com.cydatia.module_find.view.activities

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_find.view.FindRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.BannerType
import com.yc.module_base.model.PostBannerBody

class ActivitiesVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
        BaseVm(app, map, savedStateHandle) {
    private val findRepository: FindRepository by lazy { FindRepository() }

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh targets page 1, and any other call takes the next page, so page 2 becomes 3.
        // The request body carries no page number, so reqPage only moves the page counter.
        val reqPage = if (refresh) 1 else page + 1
        // The banners come whole in one page, so there is nothing to load more
        hasMore = false
        requestMix({
            findRepository.getBanner(
                    PostBannerBody(bannerType = BannerType.FIND.type)
            )
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                page = reqPage
                // If data is null, the list stays as it was.
                it.data?.let { bannerArr ->
                    if (refresh) {
                        page = 1
                        list.setNewData(bannerArr)
                    } else {
                        list.addData(bannerArr)
                    }
                }
            }
        }
    }
}
