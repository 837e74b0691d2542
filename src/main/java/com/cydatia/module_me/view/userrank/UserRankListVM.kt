/*
 * Loads one ranking page by page into list. A refresh asks for page 1 and rebuilds list, packing
 * the first three users into one UserRankUserWarp header. A load-more asks for page + 1 and
 * appends the users as plain rows. page changes only in the success block, so a failed load-more
 * asks for the same page again next time.
 */
package com.cydatia.module_me.view.userrank

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.UserRankTab
import com.cydatia.module_me.model.UserRankUserWarp
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostUserRankBody

/**
 * 一个榜（type 为 UserRankTab.dataType）：首页的前三名合成头部行，其余逐行。
 */
class UserRankListVM(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    /**
     * A missing or non-Int "type" falls back to the DAY tab's dataType.
     */
    private val type = map["type"] as? Int ?: UserRankTab.DAY.dataType

    val list = ObservableAdapterList<Any>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // page is inherited state. Example: after page 3 has loaded, a load-more asks for page 4,
        // while a refresh asks for page 1 again.
        val newPage = if (refresh) 1 else page + 1
        requestMix({
            meRepository.getRankList(PostUserRankBody(newPage, type)).checkAndRefresh(refresh, this@UserRankListVM)
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                page = newPage
                val users = it.data.orEmpty()
                if (refresh) {
                    val rows = ArrayList<Any>()
                    // getOrNull leaves a slot null when fewer than three users come back. An empty
                    // first page still yields a header holding three nulls.
                    rows.add(UserRankUserWarp(users.getOrNull(0), users.getOrNull(1), users.getOrNull(2)))
                    // Example: 25 users on the first page give one header row plus 22 single rows.
                    rows.addAll(users.drop(3))
                    list.setNewData(rows)
                } else {
                    // Later pages are never regrouped: all of their users go in as single rows.
                    list.addData(users)
                }
            }
        }
    }
}
