/*
 * View model that fetches the new-user list one page at a time from HomeRepository and keeps the
 * rows in an observable list that the activity's adapter watches. loadData picks the page to
 * request and runs the call through the base class's requestMix. On success it replaces the list
 * on refresh or appends to it on load more, and the page counter moves only on success.
 */
package com.cydatia.module_home.view.users

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_home.view.HomeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.net.model.RefreshAndLoadModel
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostNewUserListBody

class NewUsersVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val homeRepository by lazy { HomeRepository() }

    val list = ObservableAdapterList<Any>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh always asks for page 1, and load more asks for the page after the last
        // successful one, for example page 3 after page 2.
        val reqPage = if (refresh) 1 else page + 1
        requestMix(
            request = {
                val model = homeRepository.getNewUserList(PostNewUserListBody(reqPage))
                    .data
                    .checkAndRefresh(refresh, this@NewUsersVm)
                RefreshAndLoadModel(model.type, model)
            },
            block = {
                this.refresh = refresh
                this.isNormal = normal
                this.success { result ->
                    page = reqPage
                    // If the response has no list, the rows stay unchanged, but page has already
                    // advanced to reqPage.
                    result.data?.data?.let {
                        if (refresh) {
                            page = 1
                            list.setNewData(it)
                        } else {
                            list.addData(it)
                        }
                    }
                }
            }
        )
    }
}
