/*
 * Binds one shop car card: a square image, the car name and the price in coins. Taps anywhere on
 * the card are reported to the owner through onItemClick, along with the item and its position.
 */
package com.cydatia.module_me.view.dressup.shop.car.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Car
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import java.util.HashMap

/**
 * 商城座驾：图、名称与价格；点整行看详情。
 */
class CarVH(parent: ViewGroup, private val onItemClick: (Car, Int) -> Unit) :
    AlphaBaseViewHolder<Car>(parent.inflate(R.layout.module_me_item_car)) {

    /**
     * The width is half the screen width after removing 22 dp of spacing. For example, on a 1080
     * px screen where getDp(22) gives 66 px, each image is (1080 - 66) / 2 = 507 px.
     */
    private val imageWidth = (deviceWidth - getDp(22)) / 2

    init {
        // The listener is set once per holder and reads item when clicked, so a recycled holder
        // reports the row it is currently bound to. Clicks before binding do nothing.
        itemView.setOnClickListener { item?.let { onItemClick(it, itemPosition) } }
    }

    override fun setViewData(
        context: Context,
        item: Car?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item ?: return
        val ivCar = itemView.findViewById<ImageView>(R.id.ivCar)
        // The view is sized to the same square that loadImage is asked for, so the card height
        // follows the screen width.
        ivCar.widthAndHeight(imageWidth, imageWidth)
        ivCar.loadImage(item.carImg, width = imageWidth, height = imageWidth)
        itemView.findViewById<TextView>(R.id.tvCarName).text = item.carName
        itemView.findViewById<TextView>(R.id.tvPrice).text = "${item.coin}金币"
    }
}
