/*
 * Binds one room row of the room rank below the header, showing its place, cover, title and heat
 * value, and reports taps with the bound room.
 */
package com.cydatia.module_home.view.rank.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room

/** 房间榜第四名起的一行；第 0 行为前三名头部，所以名次为行号 + 3 */
class RankRoomVH(parent: ViewGroup, private val onItemClick: (Room) -> Unit) :
    AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_item_rank_room)) {

    init {
        // item is read when the row is tapped, so the listener set once here reports whatever room
        // is bound at that moment.
        itemView.setOnClickListener { onItemClick(item) }
    }

    override fun setViewData(
        context: Context,
        item: Room?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // Nothing is bound for a null item, but only after super has run.
        item ?: return
        // For example, adapter position 1, the first row after the header, shows place 4.
        itemView.findViewById<TextView>(R.id.tvRankPos).text = "${position + 3}"
        // The cover has corners of radius 6, with the app icon as its placeholder.
        itemView.findViewById<ImageView>(R.id.ivCover).loadImage(item.roomPic, drawable(R.drawable.icon_app_def), radius = 6)
        itemView.findViewById<TextView>(R.id.tvName).text = item.roomTitle
        // A null hotNum is formatted as 0.
        itemView.findViewById<TextView>(R.id.tvHot).text = NumString.convertInt2(item.hotNum ?: 0L)
    }
}
