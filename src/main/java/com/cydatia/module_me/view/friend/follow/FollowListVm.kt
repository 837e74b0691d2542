/*
 * Loads pages of followed users from MeRepository and places them in an observable list that the
 * fragment's adapter shows. A refresh starts at page 1 and replaces the rows. Any other load asks
 * for the page after the current one and appends the results.
 */
package com.cydatia.module_me.view.friend.follow

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.net.model.ListResponse
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.FollowWrap
import com.yc.module_base.model.FriendUser
import com.yc.module_base.model.PostPageBody
import com.yc.module_base.model.User

class FollowListVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // For example, with page at 3, a load-more asks for page 4, while a refresh asks for page
        // 1.
        val newPage = if (refresh) 1 else page + 1
        requestMix({
            meRepository.getFriendList(PostPageBody(newPage, FriendUser.FOLLOW.type))
                .checkAndRefresh(refresh, this@FollowListVm)
        }) {
            // The shared base callback gets refresh, normal and the requested page before the
            // success handler runs.
            loadDataCallback<ListResponse<MutableList<User>>>(refresh, normal, newPage)(this, it)
            // Null data becomes an empty list, so a refresh that returns no data clears the rows.
            success { resetData(it.data.orEmpty()).let { rows -> if (refresh) list.setNewData(rows) else list.addData(rows) } }
        }
    }

    /**
     * Each user is wrapped as FollowWrap with the flag set to true, and empty input gives a new
     * empty list. The parameter hides the list field here.
     */
    fun resetData(list: List<User>): ArrayList<Any> {
        val resetList = arrayListOf<Any>()
        if (list.isEmpty())
            return resetList

        list.forEach {
            resetList.add(FollowWrap(it, true))
        }
        return resetList
    }


}
