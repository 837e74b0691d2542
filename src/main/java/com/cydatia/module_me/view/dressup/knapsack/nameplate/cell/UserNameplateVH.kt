/*
 * Binds one nameplate to a grid cell, showing its name, a 110×30 dp image, its validity period and
 * a use or cancel label on the equip button. A click anywhere on the cell goes to the callback
 * that the adapter owner supplies. The callback gets the bound nameplate and the holder's
 * position.
 */
package com.cydatia.module_me.view.dressup.knapsack.nameplate.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.IsUseState
import com.cydatia.module_me.model.MeNameplate
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDeviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import kotlinx.android.synthetic.main.module_me_item_user_nameplate.view.*

class UserNameplateVH(
    parent: ViewGroup,
    private val onItemClick: (item: MeNameplate, position: Int) -> Unit
) : AlphaBaseViewHolder<MeNameplate>(parent.inflate(R.layout.module_me_item_user_nameplate)) {

    private val imageWidth = (getDeviceWidth() - 22.getDp()) / 2

    init {
        itemView.setOnClickListener {
            // The item is read when the click happens, not when the holder is built, so a recycled
            // holder reports the nameplate bound most recently; it must be non-null by then.
            onItemClick(item!!, itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        item: MeNameplate?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        // The base class gets every binding argument before this holder fills its own views.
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
        // A null item updates nothing, so the views keep what they showed for the previous
        // binding.
        if (item != null) {
            itemView.tvUserNameplateName.text = item.name
            itemView.ivUserNameplate.loadImage(
                item.icon,
                dpWidth = 110.getDp(),
                dpHeight = 30.getDp()
            )
            // Zero marks a permanent nameplate ("有效期：永久"); any other value is shown as days, e.g.
            // 7 gives "有效期：7天".
            if (item.validityTime != 0) {
                itemView.tvTime.text = "有效期：${item.validityTime}天"
            } else {
                itemView.tvTime.text = "有效期：永久"
            }
            // Only an isUse equal to IsUseState.USE.type shows the cancel label "取消使用"; null or
            // any other value shows "使用".
            if (item.isUse != null && item.isUse == IsUseState.USE.type) {
                itemView.tvEquip.background = drawable(R.drawable.sp_r20_9abdbc)
                itemView.tvEquip.text = "取消使用"
            } else {
                itemView.tvEquip.background = drawable(R.drawable.sp_r20_primary)
                itemView.tvEquip.text = "使用"
            }

        }
    }

}
