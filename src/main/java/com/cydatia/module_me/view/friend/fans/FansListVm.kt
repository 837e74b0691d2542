/*
 * Fetches fans one page at a time. Each user is wrapped in FollowWrap with a follow flag taken
 * from followed, which the row shows as 已关注.
 */
package com.cydatia.module_me.view.friend.fans

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.FollowWrap
import com.yc.module_base.model.FriendUser
import com.yc.module_base.model.PostPageBody

/** 粉丝列表，行标出是否已回关 */
class FansListVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh restarts at page 1; otherwise the next page is requested. page only advances
        // inside success, so a failed load-more retries the same page. Example: after page 2 has
        // loaded, load-more asks for page 3.
        val newPage = if (refresh) 1 else page + 1
        requestMix({
            meRepository.getFriendList(PostPageBody(newPage, FriendUser.FANS.type)).checkAndRefresh(refresh, this@FansListVm)
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                page = newPage
                // A null followed counts as not following, and a null data field gives zero rows.
                val rows = it.data.orEmpty().map { user -> FollowWrap(user, user.followed == true) }
                if (refresh) list.setNewData(rows) else list.addData(rows)
            }
        }
    }
}
