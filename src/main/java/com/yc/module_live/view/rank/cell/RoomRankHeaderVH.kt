/*
 * Binds the combined top-three header row: each of three RoomUserRankView slots shows one user
 * from a RoomRankUserWarp together with its fixed place 1, 2 or 3, and tapping a slot hands that
 * user to onItemClick.
 */
package com.yc.module_live.view.rank.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.User
import com.yc.module_base.widget.RoomUserRankView
import com.yc.module_live.R
import com.yc.module_live.model.RoomRankUserWarp

class RoomRankHeaderVH constructor(
    parent: ViewGroup,
    private val onItemClick: (User) -> Unit
) : AlphaBaseViewHolder<RoomRankUserWarp>(parent.inflate(R.layout.module_room_item_rank_header)) {

    /**
     * Listeners are set once per holder and read item when tapped, not when bound, so a recycled
     * holder reports the wrap it last bound. A tap is ignored when the slot's user is null or its
     * userId is null or not above 0, which covers the empty slots left by a list shorter than
     * three.
     */
    init {
        itemView.findViewById<RoomUserRankView>(R.id.firstUser).setOnClickListener {
            (item.firstAnchor?.userId ?: 0L).takeIf { it > 0 }?.let { item.firstAnchor?.let(onItemClick) }
        }
        itemView.findViewById<RoomUserRankView>(R.id.secondUser).setOnClickListener {
            (item.secondAnchor?.userId ?: 0L).takeIf { it > 0 }?.let { item.secondAnchor?.let(onItemClick) }
        }
        itemView.findViewById<RoomUserRankView>(R.id.thirdUser).setOnClickListener {
            (item.thirdAnchor?.userId ?: 0L).takeIf { it > 0 }?.let { item.thirdAnchor?.let(onItemClick) }
        }
    }

    override fun setViewData(
        context: Context,
        wrap: RoomRankUserWarp?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, wrap, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null wrap skips all three setUserInfo calls, so the views keep whatever they last
        // showed.
        wrap?.let {
            itemView.findViewById<RoomUserRankView>(R.id.firstUser).setUserInfo(it.firstAnchor, 1)
            itemView.findViewById<RoomUserRankView>(R.id.secondUser).setUserInfo(it.secondAnchor, 2)
            itemView.findViewById<RoomUserRankView>(R.id.thirdUser).setUserInfo(it.thirdAnchor, 3)
        }
    }
}
