/*
 * Binds one head-frame item in a shop list to its cell: the frame name, an animated preview image
 * and the coin price. The click listener is set once when the holder is created. Each bind then
 * fills the views from the current item, and the lambda passed in by the owner receives the
 * clicked item and its position.
 */
package com.cydatia.module_me.view.dressup.shop.frame.cell

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.cydatia.module_me.R
import com.cydatia.module_me.model.HeadFrame
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.widget.image.FitXYTransformation

import kotlinx.android.synthetic.main.module_me_item_head_frame.view.*

import java.util.HashMap

class HeadFrameVH(parent: ViewGroup,private val onItemClick:(item: HeadFrame, position: Int)-> Unit):AlphaBaseViewHolder<HeadFrame>(parent.inflate(R.layout.module_me_item_head_frame)) {

    private val imageWidth: Int = (deviceWidth - 22.dp) / 2

    init {
        itemView.setOnClickListener {
            // Reads item and itemPosition when the click happens, not at construction, so the
            // callback gets whatever the holder was last bound to.
            onItemClick(item,itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        item: HeadFrame?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // With a null item nothing here is updated, so the views keep whatever an earlier bind put
        // in them.
        item?.run {
            itemView.tvHeadFrameName.text = headName

            val transformation = FitXYTransformation()
            // Glide shows the placeholder until headGif loads. optionalTransform applies the
            // fit-XY transformation only when the result decodes as an animated WebpDrawable, and
            // loading does not fail for other image types.
            Glide.with(itemView.ivHeadFrame)
                .load(headGif)
                .placeholder(drawable(com.yc.module_base.R.drawable.icon_empty_image))
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .into(itemView.ivHeadFrame)

            // coin is shown as plain digits, with no unit or formatting.
            itemView.tvPrice.text = coin.toString()
        }
    }

}
