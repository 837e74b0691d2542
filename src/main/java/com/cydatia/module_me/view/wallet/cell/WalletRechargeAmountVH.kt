/*
 * Shows one recharge option as a list row and reports taps on it. The constructor inflates the row
 * layout and sets a click listener that sends the bound item and its position to onSelect. When
 * the adapter calls setViewData, the row fills in its price and coin labels from the item's
 * product.
 */
package com.cydatia.module_me.view.wallet.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_me.R
import com.cydatia.module_me.model.RechargeAmountWrap
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter

import java.util.HashMap

class WalletRechargeAmountVH(
    parent: ViewGroup,
    private val onSelect: (RechargeAmountWrap, Int) -> Unit,
) : AlphaBaseViewHolder<RechargeAmountWrap>(
    parent.inflate(R.layout.module_me_item_recharge_amount)
) {

    init {
        // Needs an item bound before the first tap: while item is null, the !! throws instead of
        // calling onSelect.
        itemView.setOnClickListener { onSelect.invoke(item!!, itemPosition) }
    }

    override fun setViewData(
        context: Context,
        item: RechargeAmountWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(
            context,
            item,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList
        )

        // If the item or its product is null, both labels keep whatever text the recycled view
        // last showed.
        item?.product?.let {
            // toInt drops any fraction, so an amount of 6.5 shows as "￥6"; the coin count is
            // likewise cut to a whole number.
            itemView.findViewById<TextView>(R.id.tvRealMoney).text = "￥${it.amount.toInt()}"
            itemView.findViewById<TextView>(R.id.tvCoin).text = it.coin.toLong().toString()
        }


    }



}
