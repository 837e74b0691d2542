/*
 * RecyclerView row for one HeadFrame: it shows the frame name, the animated frame image, the
 * validity period and a use/cancel button. The button's label and background follow the frame's
 * isUse value. A tap anywhere on the row passes the bound item and its position to the onItemClick
 * callback from the owner, which decides what to do.
 */
package com.cydatia.module_me.view.dressup.knapsack.frame.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.cydatia.module_me.R
import com.cydatia.module_me.model.HeadFrame
import com.cydatia.module_me.model.IsUseState
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.widget.image.FitXYTransformation
import java.util.HashMap

class UserHeadFrameVH(
    parent: ViewGroup,
    private val onItemClick: (HeadFrame, Int) -> Unit
) : AlphaBaseViewHolder<HeadFrame>(
    parent.inflate(R.layout.module_me_item_user_head_frame)
) {
    private val imageWidth = outline2(22, deviceWidth, 2)

    init {
        // The listener is set once per holder, but item and itemPosition are read when the click
        // happens, so a recycled holder reports the row it is currently bound to.
        itemView.setOnClickListener {
            onItemClick(item, itemPosition)
        }
    }

    override fun setViewData(
        context: Context, item: HeadFrame?, position: Int, viewType: Int,
        recyclerView: RecyclerView?, mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(
            context, item, position, viewType, recyclerView,
            mutableAdapter, map, observableList
        )

        // A null item skips all binding, so the views keep what an earlier bind left in them.
        item?.also {
            itemView.apply {
                findViewById<TextView>(R.id.tvHeadFrameName).text = it.headName
                // The placeholder shows until headGif loads. optionalTransform applies the FitXY
                // wrap only when the result decodes as a WebpDrawable, so animated WebP frames are
                // stretched to the view and other image types load without it.
                Glide.with(findViewById<ImageView>(R.id.ivUserHeadFrame))
                    .load(it.headGif)
                    .placeholder(drawable(R.drawable.icon_empty_image))
                    .optionalTransform(
                        WebpDrawable::class.java, WebpDrawableTransformation(
                            FitXYTransformation()
                        )
                    )
                    .into(findViewById<ImageView>(R.id.ivUserHeadFrame))
                // A validityTime of 0 means permanent. Any other value is shown as days, e.g. 7
                // gives "有效期：7天".
                if (it.validityTime == 0){
                    findViewById<TextView>(R.id.tvTime).text = "有效期：永久"
                } else {
                    findViewById<TextView>(R.id.tvTime).text = "有效期：${it.validityTime}天"
                }
                findViewById<TextView>(R.id.tvEquip).apply {
                    // A frame in use gets the sp_r20_9abdbc background and a "取消使用" label. Every
                    // other isUse value, including null, gets the primary background and "使用".
                    if (it.isUse == IsUseState.USE.type) {
                        background = drawable(R.drawable.sp_r20_9abdbc)
                        text = "取消使用"
                    } else {
                        background = drawable(R.drawable.sp_r20_primary)
                        text = "使用"
                    }
                }
            }
        }
    }
}
