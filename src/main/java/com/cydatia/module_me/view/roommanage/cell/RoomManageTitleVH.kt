/*
 * A RecyclerView cell that inflates the room-management title layout for a RoomManageTitle item
 * and leaves all binding to AlphaBaseViewHolder.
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
import com.yc.module_base.api.CommonService

class RoomManageTitleVH(parent: ViewGroup) :
    AlphaBaseViewHolder<RoomManageTitle>(parent.inflate(R.layout.module_me_item_me_room_title)) {
    private val commonService: CommonService by lazyRetrofit { }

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
        // Only the base binding runs, so nothing in the title layout is changed from the item
        // here.
        super.setViewData(context, wrap, position, viewType, recyclerView, mutableAdapter, map, observableList)
    }
}
