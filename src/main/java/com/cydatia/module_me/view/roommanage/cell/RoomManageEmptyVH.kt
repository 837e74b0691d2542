/*
 * A RecyclerView cell for the room-management list that shows the empty-state layout. A tap
 * anywhere on the row runs the callback the caller passes in. It binds no data itself, and
 * setViewData only defers to AlphaBaseViewHolder, so the RoomManageTitle it gets is not read here.
 */
package com.cydatia.module_me.view.roommanage.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.RoomManageTitle
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter

class RoomManageEmptyVH(parent: ViewGroup, private val onItemClick: () -> Unit) :
    AlphaBaseViewHolder<RoomManageTitle>(parent.inflate(R.layout.module_me_item_me_room_empty)) {

    init {
        // The listener is set once at construction, so rebinding a recycled holder never stacks
        // extra listeners.
        itemView.setOnClickListener { onItemClick.invoke() }
    }

    override fun setViewData(
        context: Context,
        wrap: RoomManageTitle?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any?>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, wrap, position, viewType, recyclerView, mutableAdapter, map, observableList)
    }

}
