/*
 * Binds one emoji cell: it sizes the cell, shows the picture and name, and reports taps through
 * the constructor callback.
 */
package com.yc.module_live.view.dialog.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.getDeviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.EmojiData
import com.yc.module_live.R

class EmojiVH(
    parent: ViewGroup,
    private val onItemClick: (EmojiData) -> Unit
) : AlphaBaseViewHolder<EmojiData>(parent.inflate(R.layout.module_room_dialog_emoji_item)) {

    init {
        // The item is read when the tap happens, not when the listener is set.
        itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun setViewData(
        context: Context,
        item: EmojiData?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)

        // With a null item, nothing in the cell is set.
        item?.let {

            // Five cells fill the width; on a 1080 px screen each cell is 216 px wide.
            val iv = getDeviceWidth() / 5
            val ih = 80.getDp()
            itemView.widthAndHeight(iv, ih)

            // Requests the picture at 50 dp square and passes the empty-image drawable along.
            itemView.findViewById<ImageView>(R.id.ivEmoji).loadImage(
                    item.pic,
                    R.drawable.icon_empty_image.drawable(),
                    width = 50.getDp(),
                    height = 50.getDp()
                )
            itemView.findViewById<TextView>(R.id.tvEmojiName).text = item.name
        }
    }
}
