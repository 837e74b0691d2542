/*
 * Binds one owned car to a list row: a square image sized from the screen width, its name, how
 * long it stays valid, and a use/cancel button whose colour and label follow its in-use state. The
 * click listener is set once when the holder is built. It reads the item and position that
 * setViewData last bound, so the same holder can be reused for other rows.
 */
package com.cydatia.module_me.view.dressup.knapsack.car.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.model.IsUseState
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import kotlinx.android.synthetic.main.module_me_item_user_car.view.*
import java.util.HashMap

class UserCarVH(parent:ViewGroup, private val onItemClick:(car:Car, position:Int)->Unit)
    :AlphaBaseViewHolder<Car>(parent.inflate(R.layout.module_me_item_user_car)){
    init {
        itemView.setOnClickListener {
            // The `!!` requires that a car has been bound before the row can be clicked; the
            // callback gets that car and the holder's current position.
            onItemClick(this.item!!, this.itemPosition)
        }
    }
    // Square image size derived from the device width
    private val imageWidth:Int = outline2(22, deviceWidth, 2)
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
        super.setViewData(context,item,position,viewType,recyclerView,mutableAdapter,map,observableList)
        // A null item leaves every view as the previous binding left it.
        item?.let { car->
            itemView.ivCar.widthAndHeight(imageWidth,imageWidth)
            itemView.tvCarName.text = car.carName
            itemView.ivCar.loadImage(car.carImg, width = imageWidth, height = imageWidth)
            // A validity time of zero means the car never expires; any other value is shown as a
            // day count, so 7 gives "有效期：7天".
            if (car.validityTime==0){
                itemView.tvTime.text = "有效期：永久"
            }else{
                itemView.tvTime.text = "有效期：${car.validityTime}天"
            }
            // A car in use gets the muted background and the cancel label; any other isUse value
            // gets the primary style and the use label.
            if (car.isUse == IsUseState.USE.type){
                itemView.tvEquip.background = drawable(R.drawable.sp_r20_9abdbc)
                itemView.tvEquip.text = "取消使用"
            }else{
                itemView.tvEquip.background = drawable(R.drawable.sp_r20_primary)
                itemView.tvEquip.text = "使用"
            }
        }

    }
}
