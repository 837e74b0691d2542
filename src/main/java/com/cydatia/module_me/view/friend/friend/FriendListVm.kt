/*
 * Fetches pages of friends from MeRepository and keeps them, wrapped as rows, in an observable
 * list that the fragment's adapter reads.
 */
package com.cydatia.module_me.view.friend.friend

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.FriendUser
import com.yc.module_base.model.FriendWrap
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.User

class FriendListVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy {
        MeRepository()
    }

    val list = ObservableAdapterList<Any>()

    fun loadData(showLoading: Boolean, refresh: Boolean) {
        // A refresh starts again from the first page
        val startIndex = if (refresh) 1 else page + 1
        // With page at 3, a load-more requests index 4 while a refresh requests 1; each request is
        // filtered to the FRIEND type.
        requestMix(
            { checkAndRefresh(meRepository.getFriendList(
                PostPageBody(startIndex,
            FriendUser.FRIEND.type)
            ), refresh, this@FriendListVm) },
            {
                isShowLoading = showLoading
                isRefresh = refresh
                // Storing the requested index here is what lets the next load-more continue from
                // it.
                this@FriendListVm.page = startIndex
                // Null data counts as empty, so an empty refresh clears the list, while an empty
                // load-more leaves it unchanged.
                success { resetData(it.data.orEmpty()).let { rows -> if (refresh) list.setNewData(rows) else list.addData(rows) } }
            }
        )
    }

    /**
     * Wraps every user with the flag true, keeping their order; an empty input gives an empty
     * list.
     */
    fun resetData(list: List<User>): ArrayList<Any> {
        return arrayListOf<Any>().apply {
            if (list.isNotEmpty()) {
                list.forEach {
                    add(FriendWrap(it, true))
                }
            }
        }
    }
}
