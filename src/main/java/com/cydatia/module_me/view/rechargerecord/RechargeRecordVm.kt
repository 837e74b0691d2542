/*
 * Pages through paid recharge records, keeping the page counter on the view model.
 */
package com.cydatia.module_me.view.rechargerecord

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkAndRefresh
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostPageBody

/** 充值记录（已支付的订单），分页 */
class RechargeRecordVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    val list = ObservableAdapterList<Any>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh asks for page 1 and load-more asks for page + 1. page is only stored in
        // success, so a failed request leaves the counter unchanged.
        val newPage = if (refresh) 1 else page + 1
        requestMix({ meRepository.getRechargeRecordList(PostPageBody(newPage)).checkAndRefresh(refresh, this@RechargeRecordVm) }) {
            this.refresh = refresh
            this.normal = normal
            success {
                page = newPage
                val rows = it.data.orEmpty()
                // The empty state appears only when a refresh returns no rows, and setNewData
                // still clears the list. An empty load-more page appends nothing.
                if (refresh && rows.isEmpty()) showEmpty()
                if (refresh) list.setNewData(rows) else list.addData(rows)
            }
        }
    }
}
