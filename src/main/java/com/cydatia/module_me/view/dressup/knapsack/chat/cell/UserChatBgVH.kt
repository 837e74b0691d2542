/*
 * Binds one ChatBg to a list card showing its name, background image, validity and an equip
 * button. The button's text and background depend on whether the item is in use. A click anywhere
 * on the card is passed to onItemClick with the bound item and its position. The click listener is
 * registered once, in init. It reads item and itemPosition only when a click happens, so after
 * recycling it reports whatever was bound last.
 */
package com.cydatia.module_me.view.dressup.knapsack.chat.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.ChatBg
import com.cydatia.module_me.model.IsUseState
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadBg

class UserChatBgVH(
    parent: ViewGroup,
    private val onItemClick: (ChatBg, Int) -> Unit
) : AlphaBaseViewHolder<ChatBg>(parent.inflate(R.layout.module_me_item_user_chat_bg)) {
    private val imageWidth = (deviceWidth - 22) / 2
    override fun setViewData(
        context: Context,
        item: ChatBg?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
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
        item?.run {
            itemView.findViewById<TextView>(R.id.tvChatBgName).text = chatBoxName
            context.loadBg(itemView.findViewById<RelativeLayout>(R.id.view), chatBoxImg)
            // A validityTime of 0 shows the text for permanent. Any other value is shown as a day
            // count, so 7 becomes "有效期：7天".
            itemView.findViewById<TextView>(R.id.tvTime).text =
                if (validityTime == 0) "有效期：永久" else "有效期：${validityTime}天"
            // Both branches set both the text and the background of tvEquip. This stops a recycled
            // holder from keeping the previous item's button state.
            if (isUse == IsUseState.USE.type) {
                itemView.findViewById<TextView>(R.id.tvEquip).background = R.drawable.sp_r20_9abdbc.drawable
                itemView.findViewById<TextView>(R.id.tvEquip).text = "取消使用"
            } else {
                itemView.findViewById<TextView>(R.id.tvEquip).background = R.drawable.sp_r20_primary.drawable
                itemView.findViewById<TextView>(R.id.tvEquip).text = "使用"
            }
        }
    }

    init {
        itemView.setOnClickListener {
            onItemClick(item!!, itemPosition)
        }
    }
}
