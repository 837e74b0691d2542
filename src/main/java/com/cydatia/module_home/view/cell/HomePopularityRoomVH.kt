/*
 * Renders a horizontally sliding carousel of popular rooms inside one feed row and reports card
 * taps back to the host. Each bind builds a fresh CardAdapter from the wrap's popularityRoomList.
 * It then sets orientation, fling, transition time and scaling on recyclerViewList, and wires the
 * adapter's item callback to onItemClick. A null wrap skips all of this and leaves the row showing
 * whatever it held before.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.view.adapter.CardAdapter
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.PopularityRoomWrap
import com.yc.module_base.model.Room
import com.zlylib.horizontalviewlib.DSVOrientation
import com.zlylib.horizontalviewlib.transform.ScaleTransformer
import kotlinx.android.synthetic.main.module_home_item_popularity_list.view.*

class HomePopularityRoomVH(
    parent: ViewGroup,
    private val onItemClick: (Room, Int) -> Unit,
) : AlphaBaseViewHolder<PopularityRoomWrap>(parent.inflate(R.layout.module_home_item_popularity_list)) {

    override fun setViewData(
        context: Context,
        item: PopularityRoomWrap?,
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
        item?.also {
            with(itemView) {
                recyclerViewList.setOrientation(DSVOrientation.HORIZONTAL)
                recyclerViewList.setSlideOnFling(true)

                val adapter = CardAdapter(it.popularityRoomList)

                recyclerViewList.adapter = adapter

                recyclerViewList.setItemTransitionTimeMillis(100)
                // Cards away from the focused one shrink down to 80% of full size, so the focused
                // card stands out against its neighbours.
                recyclerViewList.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build()
                )

                recyclerViewList.addOnItemChangedListener { viewHolder, adapterPosition ->

                }

                // With three rooms the carousel opens on index 1, the second card. With one room
                // or none it stays at the start, since position 1 would not exist.
                if (it.popularityRoomList.size>1){
                    recyclerViewList.scrollToPosition(1)
                }

                // The callback is hooked to the adapter created in this bind, so it forwards the
                // tapped room and its position from the current list to onItemClick.
                adapter.setItemCallBackListener{ item, position ->
                    onItemClick(item!!, position)
                }
            }
        }
    }


}
