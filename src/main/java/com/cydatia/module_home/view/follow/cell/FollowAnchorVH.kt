/*
 * Grid cell that shows one Anchor as a square cover sized to half the screen width less margins,
 * plus name, title, an optional city row and a live marker. A tap reports the bound anchor and its
 * position to onItemClick.
 */
package com.cydatia.module_home.view.follow.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.Anchor
import kotlinx.android.synthetic.main.module_home_follow_item_anchor.view.*
import java.util.HashMap

class FollowAnchorVH(parent: ViewGroup, private val onItemClick: (anchor: Anchor, position: Int) -> Unit)
    : AlphaBaseViewHolder<Anchor>(parent.inflate(R.layout.module_home_follow_item_anchor)) {
    /**
     * Integer pixel math: with deviceWidth 1081, (1081 - 28) / 2 = 1053 / 2 = 526 after
     * truncation.
     */
    private val imageWidth = (deviceWidth - (14 * 2)) / 2

    init {
        itemView.setOnClickListener {
            // item and itemPosition are read when the tap happens, not when the listener is set.
            onItemClick.invoke(item, itemPosition)
        }
    }

    override fun setViewData(context: Context, anchor: Anchor?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, anchor, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // When anchor is null nothing runs, so a reused holder keeps the views from its last bind.
        anchor?.apply {
            itemView.apply {
                // The cell is forced square at the same size passed to the image load below.
                widthAndHeight(imageWidth, imageWidth)
                ivCover.loadImage(anchorImg, drawable(R.drawable.icon_app_def), radius = 8, width = imageWidth, height = imageWidth)
                tvName.text = nickName
                tvTitle.text = anchorTile
                // The city row is hidden whenever liveCityName is null or empty.
                if(liveCityName.isNullOrEmpty()){
                    rlAddress.toGone()
                }else{
                    rlAddress.toVisible()
                    tvLive.text=liveCityName
                }
                // The live icon shows only when isLive equals 1; any other value hides it.
                if(isLive==1){
                    ivLive.toVisible()
                }else{
                    ivLive.toGone()
                }
            }
        }
    }
}
