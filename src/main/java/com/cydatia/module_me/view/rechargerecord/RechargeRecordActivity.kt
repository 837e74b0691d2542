/*
 * Shows the paged recharge history. The activity binds one RechargeRecordVH per record, loads the
 * first page in ready, and routes later refresh and load-more calls to RechargeRecordVm.loadData.
 * Each row shows the coins received, the payment channel with the creation time, and the amount
 * paid.
 */
package com.cydatia.module_me.view.rechargerecord

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.model.PayType
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_me.model.RechargeRecord
import java.util.HashMap

@Route(path = "/module_me/RechargeRecordActivity")
class RechargeRecordActivity : BaseActivity<RechargeRecordVm>() {

    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply { register<RechargeRecord> { RechargeRecordVH(it) } }
    }

    override fun getLayoutId(): Int = R.layout.module_me_activity_recharge_record

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun getLoadMoreAble(): MutableAdapter = adapter

    override fun ready() {
        // The first page is loaded as a normal refresh.
        viewModel.loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }
}

class RechargeRecordVH(parent: ViewGroup) : BaseViewHolder<RechargeRecord>(parent.inflate(R.layout.module_me_item_recharge_record)) {
    override fun setViewData(
        context: Context,
        item: RechargeRecord?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item ?: return
        itemView.findViewById<TextView>(R.id.tvCoin).text = "${item.coin}金币"
        itemView.findViewById<TextView>(R.id.tvTime).text =
            listOfNotNull(if (item.payType == PayType.WECHAT_PAY.type) "微信" else "支付宝", item.createTime).joinToString("  ")
        // If amount has a fractional part, toInt drops it, so 12.9 is shown as ￥12.
        itemView.findViewById<TextView>(R.id.tvAmount).text = "￥${item.amount.toInt()}"
    }
}
