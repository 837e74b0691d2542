/*
 * Binds one entrance-effect cell in the shop list. Each bind fills the name, a fixed-height
 * background image and the coin price. A click passes the bound Enter and its position to the
 * onItemClick callback supplied by the list.
 */
package com.cydatia.module_me.view.dressup.shop.enter.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_me.R
import com.cydatia.module_me.model.Enter
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage

import java.util.HashMap

class EnterVH(parent :ViewGroup,private val onItemClick:(Enter,Int)->Unit):
    AlphaBaseViewHolder<Enter>(parent.inflate(R.layout.module_me_item_enter)){
    /**
     * This is half the device width less 22dp. For example, with deviceWidth 1080 and 22.dp equal
     * to 66, imageWidth is 474.
     */
    private val imageWidth=deviceWidth/2-22.dp
    init {
        itemView.setOnClickListener {
            // item!! throws if the cell is clicked while its item is null.
            onItemClick(item!!,itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        item: Enter?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item leaves the recycled views showing their previous content.
        item?.let { entity->
            itemView.findViewById<TextView>(R.id.tvEnterName).text=entity.speciallyName
            itemView.findViewById<ImageView>(R.id.ivEnterBg).apply {
                // The view and the loaded image share the same imageWidth by 30dp box, and FIT_XY
                // stretches the image to fill it whatever its aspect ratio.
                widthAndHeight(imageWidth,30.dp)
                loadImage(entity.speciallyImg,width = imageWidth,height = 30.dp, scaleType = ImageView.ScaleType.FIT_XY)
            }
            itemView.findViewById<TextView>(R.id.tvPrice).text=entity.coin.toString()
        }
    }
}
