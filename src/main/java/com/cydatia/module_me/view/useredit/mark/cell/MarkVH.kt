/*
 * Binds one label cell. Clicking the cell passes the holder's current item to the callback.
 * setViewData sizes the cell, shows the label name, and picks the text colour and background from
 * isSelect.
 */
package com.cydatia.module_me.view.useredit.mark.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.cydatia.module_me.R
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.LabelWrap

class MarkVH(parent: ViewGroup, private val onItemClick: (LabelWrap) -> Unit) :
    AlphaBaseViewHolder<LabelWrap>(
        parent.inflate(R.layout.module_me_layout_mark_item)
    ) {
    private val imageWidth = outline2(10, deviceWidth, 4)

    init {
        // item is read when the click happens, so the callback gets whatever was last bound to
        // this recycled holder.
        itemView.setOnClickListener { onItemClick.invoke(item) }
    }

    override fun setViewData(
        context: Context,
        item: LabelWrap?,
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
        // A null item leaves the view exactly as it was last bound.
        item?.let { _item ->
            itemView.widthAndHeight(imageWidth, imageWidth * 48 / 80)
            itemView.findViewById<TextView>(R.id.name).text = _item.label.name
            // Both branches set the colour and the background so that a holder reused from a
            // selected label is fully reset when it shows an unselected one.
            if (_item.isSelect) {
                //选中
                itemView.findViewById<TextView>(R.id.name).setTextColor(color(R.color.white))
                itemView.findViewById<TextView>(R.id.name).background = drawable(R.drawable.sp_r28_primary)

            } else {
                //不选中
                itemView.findViewById<TextView>(R.id.name).setTextColor(color(R.color.black2))
                itemView.findViewById<TextView>(R.id.name).background = drawable(R.drawable.sp_r28_white_alpha_40)
            }
        }

    }
}
