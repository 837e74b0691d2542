/*
 * Binds an anchor card that shows the anchor's head image and nickname. Taps go to the click
 * callback, except a tap that comes less than a second after the previous tap.
 */
package com.yc.module_live.view.toplayer.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.Anchor
import com.yc.module_live.R
import java.util.HashMap

internal class RoomAnchorVH(parent: ViewGroup, private val onItemClick:(item: Anchor) -> Unit) : AlphaBaseViewHolder<Anchor>(parent.inflate(R.layout.module_room_anchor_item)), MainScopeDelegate{

    init {
        // Ignore clicks that come within one second of the previous one
        var click = 0L
        itemView.setOnClickListener {
            // click starts at 0, so the first tap's difference is far above 1000 and that tap
            // always goes through.
            val newTime = System.currentTimeMillis()
            val time = newTime - click
            // The timestamp is reset on every tap, ignored ones included. When taps are 600 ms
            // apart, every tap after the first is dropped.
            click = System.currentTimeMillis()
            if (time < 1000)return@setOnClickListener
            // item is read when the tap happens, so the callback gets whichever anchor the holder
            // is bound to at that moment.
            onItemClick(item)
        }
    }

    override fun setViewData(context: Context, item: Anchor?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null anchor returns early and leaves the previous image and name in place.
        if (item== null)return
        // getDp converts the sizes, so the image targets 98 by 136 dp with a corner radius of 8.
        itemView.findViewById<ImageView>(R.id.ivAnchorHeader).loadImage(
            item.anchorHead,
            drawable(R.drawable.icon_app_def),
            cornerRadius = 8,
            width = getDp(98),
            height = getDp(136)
        )
        itemView.findViewById<TextView>(R.id.tvName).text = item.nickName
    }
}
