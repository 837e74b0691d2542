/*
 * A generic one-line cell for public chat tips. The adapter supplies a formatting function for
 * each message type. On binding, the result of that function is written into the tvTip text view.
 * Unlike the other cells, it sets no click handler.
 */
package com.yc.module_live.view.toplayer.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import java.util.HashMap
import com.yc.module_live.R

/** 公屏上的一行提示（公告、进出房间、关注、中奖...），text 给出显示的文字 */
internal class PublicChatTipVH<T>(parent: ViewGroup, private val text: (T) -> CharSequence) :
    BaseViewHolder<T>(parent.inflate(R.layout.module_room_public_chat_tip)) {

    override fun setViewData(context: Context, item: T?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item sets the text to "", so a reused row does not keep its previous line.
        itemView.findViewById<TextView>(R.id.tvTip).text = item?.let(text) ?: ""
    }
}
