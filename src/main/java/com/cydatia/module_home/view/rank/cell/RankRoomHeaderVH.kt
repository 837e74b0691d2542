/*
 * Binds the room rank's top-three header from a RankRoomWarp. Each of three Slot holders caches
 * its views once. setViewData fills slot i from topList[i] and hides slots that have no room. The
 * click listeners are set once in init and look up the room when tapped, then pass it to
 * onItemClick.
 */
package com.cydatia.module_home.view.rank.cell

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.model.RankRoomWarp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room

/** 房间榜前三名；名次不足三个时空出的位置隐藏 */
class RankRoomHeaderVH(parent: ViewGroup, private val onItemClick: (Room) -> Unit) :
    AlphaBaseViewHolder<RankRoomWarp>(parent.inflate(R.layout.module_home_item_rank_room_header)) {

    /**
     * The list order fixes the place: index 0 is first place and matches topList[0].
     */
    private val slots = listOf(
        Slot(R.id.llTop1, R.id.ivTop1Cover, R.id.tvTop1Name, R.id.tvTop1Hot),
        Slot(R.id.llTop2, R.id.ivTop2Cover, R.id.tvTop2Name, R.id.tvTop2Hot),
        Slot(R.id.llTop3, R.id.ivTop3Cover, R.id.tvTop3Name, R.id.tvTop3Hot),
    )

    /**
     * Declared inner so it can reach the holder's itemView; the views are looked up once per
     * holder instead of on every bind.
     */
    private inner class Slot(root: Int, cover: Int, name: Int, hot: Int) {
        val root: View = itemView.findViewById(root)
        val cover: ImageView = itemView.findViewById(cover)
        val name: TextView = itemView.findViewById(name)
        val hot: TextView = itemView.findViewById(hot)
    }

    init {
        // Each listener reads item when tapped instead of capturing a room here. getOrNull makes a
        // tap on a slot beyond the list's end do nothing.
        slots.forEachIndexed { i, slot ->
            slot.root.setOnClickListener { item.topList.getOrNull(i)?.let(onItemClick) }
        }
    }

    override fun setViewData(
        context: Context,
        item: RankRoomWarp?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        slots.forEachIndexed { i, slot ->
            val room = item?.topList?.getOrNull(i)
            // INVISIBLE keeps the slot's space in the layout. With two rooms, for example, the
            // third slot stays as a blank space instead of being removed.
            slot.root.visibility = if (room == null) View.INVISIBLE else View.VISIBLE
            // Only filled slots are written; a hidden slot keeps its earlier values, which are not
            // visible.
            if (room != null) {
                slot.cover.loadImage(room.roomPic, drawable(R.drawable.icon_app_def), isCircle = true)
                slot.name.text = room.roomTitle
                // A null hotNum is formatted as 0.
                slot.hot.text = NumString.convertInt2(room.hotNum ?: 0L)
            }
        }
    }
}
