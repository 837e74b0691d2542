/*
 * A public chat row for a big gift. It reuses the tip layout and looks up the gift's name by id in
 * GiftManager's full gift list. It then writes one line in the form "from 送给 to namexcount". A tap
 * passes the bound wrapper to the callback given at construction.
 */
package com.yc.module_live.view.toplayer.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.manager.GiftManager
import com.yc.module_live.R
import com.yc.module_live.model.BigGiftWinWrap
import java.util.HashMap

/** 公屏上的大礼物消息：谁送给谁什么礼物 */
internal class BigGiftMessageVH(parent: ViewGroup, private val onItemClick: (BigGiftWinWrap) -> Unit) :
    AlphaBaseViewHolder<BigGiftWinWrap>(parent.inflate(R.layout.module_room_public_chat_tip)) {

    init {
        // The listener reads item at tap time, so it reports whatever the holder is bound to at
        // that moment. It does nothing when no item is bound.
        itemView.setOnClickListener { item?.let(onItemClick) }
    }

    override fun setViewData(context: Context, item: BigGiftWinWrap?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // With no barrage, binding stops before the text view is touched.
        val barrage = item?.barrage ?: return
        // A gift id not found in the list gives an empty name. For example, 3 of an unknown gift
        // shows "A 送给 B x3".
        val giftName = GiftManager.getAllGiftList().firstOrNull { it.giftId == barrage.giftId }?.giftName ?: ""
        itemView.findViewById<TextView>(R.id.tvTip).text =
            "${barrage.fromUser?.nickName ?: ""} 送给 ${barrage.toUser?.nickName ?: ""} ${giftName}x${barrage.giftNum}"
    }
}
