/*
 * Renders one ChatBg as a list item that shows its name, background image and coin price, and
 * passes taps to the owner through onItemClick. setViewData first lets the base class bind the
 * item, then copies the item's fields into the item layout's views.
 */
package com.cydatia.module_me.view.dressup.shop.chat.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.ChatBg
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadBg
import kotlinx.android.synthetic.main.module_me_item_chat_bg.view.*

class ChatBgVH(
    parent: ViewGroup,
    private val onItemClick: (ChatBg, Int) -> Unit
) :
    AlphaBaseViewHolder<ChatBg>(parent.inflate(R.layout.module_me_item_chat_bg)) {

    init {
        itemView.setOnClickListener {
            // The item and position are read when the tap happens, so the callback gets whatever
            // this holder is bound to at that moment.
            onItemClick(item!!, itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        item: ChatBg?,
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
        if (item != null) {
            itemView.run {
                tvChatBgName.text = item.chatBoxName
                context.loadBg(view, item.chatBoxImg)
                // toString turns the coin count into plain text, because passing the Int itself to
                // setText would be treated as a string resource id.
                tvPrice.text = item.coin.toString()
            }
        }
    }
}
