/*
 * A RecyclerView view holder that shows one TeenagersVideo as a square cover image with its name,
 * and passes taps to a callback given by its owner. The square's side is computed once per holder
 * from the device width, and every bind applies it to the item view and the image load.
 */
package com.cydatia.module_home.view.teenagers.cell

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_home.R
import com.cydatia.module_home.model.TeenagersVideo
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import kotlinx.android.synthetic.main.module_home_item_teenagers.view.*

class TeenagersVideoVH(
    parent: ViewGroup,
    private val onItemClick: (TeenagersVideo, Int) -> Unit
) : AlphaBaseViewHolder<TeenagersVideo>(parent.inflate(R.layout.module_home_item_teenagers)) {

    // Two cells per row, with 14px taken off the device width
    private val imageWidth = (deviceWidth - 14) / 2

    init {
        itemView.setOnClickListener {
            // The item and position are read when the tap happens, so a recycled holder reports
            // whatever it currently shows; item!! throws if nothing has been bound yet.
            onItemClick(item!!, itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        item: TeenagersVideo?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item leaves the views as an earlier bind left them.
        if (null != item) {
            itemView.run {
                // With a 1080px wide device the side is (1080 - 14) / 2 = 533px, and integer
                // division drops any remainder.
                widthAndHeight(imageWidth, imageWidth)
                ivCover.loadImage(item.imgUrl, radius = 8, width = imageWidth, height = imageWidth)
                tvTitle.text = item.name
            }
        }
    }
}
