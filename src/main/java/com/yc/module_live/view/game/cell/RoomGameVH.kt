/*
 * Row holder for a room game: it fills the shared gift-item layout with the game's icon and name,
 * blanks the price text, and reports taps through onItemClick.
 */
package com.yc.module_live.view.game.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.Game
import com.yc.module_live.R
import java.util.HashMap

/** 房间游戏：图标和名字 */
class RoomGameVH(parent: ViewGroup, private val onItemClick: (Game) -> Unit) :
    AlphaBaseViewHolder<Game>(parent.inflate(R.layout.module_room_gift_item)) {

    init {
        // The tap reads item when clicked, so a recycled holder reports the game it currently
        // shows; with no bound item nothing is reported.
        itemView.setOnClickListener { item?.let(onItemClick) }
    }

    override fun setViewData(context: Context, item: Game?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item ?: return
        itemView.findViewById<ImageView>(R.id.ivGift).loadImage(item.icon, drawable(R.drawable.icon_app_def))
        itemView.findViewById<TextView>(R.id.tvGiftName).text = item.name
        // The price field belongs to the shared layout and is cleared on every bind, so a recycled
        // view never keeps old text.
        itemView.findViewById<TextView>(R.id.tvGiftPrice).text = ""
    }
}
