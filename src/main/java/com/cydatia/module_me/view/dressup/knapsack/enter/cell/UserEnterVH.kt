/*
 * Binds one Enter item into a card showing its name, a fixed-size image, a validity line and a
 * use/cancel button that reflects isUse. A tap only reports the bound item and its position to the
 * onItemClick callback. Whoever owns that callback decides what to do and rebinds the row
 * afterwards.
 */
package com.cydatia.module_me.view.dressup.knapsack.enter.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.Enter
import com.cydatia.module_me.model.IsUseState
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDeviceWidth
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import java.util.HashMap

class UserEnterVH(parent: ViewGroup,private val onItemClick:(enter:Enter, position:Int)->Unit)
    : AlphaBaseViewHolder<Enter>(parent.inflate(R.layout.module_me_item_user_enter)) {
    /**
     * The device width minus 22dp of margin on each side, halved for one of two columns. For
     * example, at 3 px per dp on a 1080 px screen, (1080 - 132) / 2 = 474 px.
     */
    private val imageWidth = (getDeviceWidth() - 22.dp * 2) / 2
    init {
        itemView.setOnClickListener {
            // item and itemPosition are read when the tap happens, not when the listener is set.
            // Holders are reused, so this keeps the click tied to the row's most recent bind.
            onItemClick.invoke(item!!,itemPosition)
        }
    }
    override fun setViewData(context: Context,
                             item: Enter?,
                             position: Int,
                             viewType: Int,
                             recyclerView: RecyclerView?,
                             mutableAdapter: MutableAdapter,
                             map: HashMap<String, Any>,
                             observableList: ObservableAdapterList<Any>) {
        super.setViewData(context,item,position,viewType,recyclerView,mutableAdapter,map,observableList)
        // A validityTime of 0 shows a permanent label; any other value, such as 7, shows as that
        // many days. A null item leaves the views with whatever an earlier bind put there.
        item?.apply {
            //进场名称
            itemView.findViewById<TextView>(R.id.tvEnterName).text = speciallyName
            //进场图片
            itemView.findViewById<ImageView>(R.id.ivEnterBg).apply {
                // The view is sized to the same box the image is loaded at. FIT_XY then stretches
                // the picture to exactly imageWidth by 30dp.
                widthAndHeight(imageWidth,30.dp)
            }.loadImage(
                url = speciallyImg,
                scaleType = ImageView.ScaleType.FIT_XY,
                width = imageWidth,
                height = 30.dp
            )
            //有效期
            if(validityTime == 0)itemView.findViewById<TextView>(R.id.tvTime).text = "有效期：永久"
            else itemView.findViewById<TextView>(R.id.tvTime).text = "有效期：${validityTime}天"
            //是否使用按钮
            if(isUse==IsUseState.USE.type){
                // The item is currently in use, so the button offers to cancel it.
                itemView.findViewById<TextView>(R.id.tvEquip).apply {
                    background = drawable(R.drawable.sp_r20_9abdbc)
                }.text = "取消使用"
            }else {
                // Any isUse value other than USE falls here, not only NO_USE, and shows the plain
                // use label.
                itemView.findViewById<TextView>(R.id.tvEquip).apply {
                    background = drawable(R.drawable.sp_r20_primary)
                }.text = "使用"
            }
        }
    }
}
