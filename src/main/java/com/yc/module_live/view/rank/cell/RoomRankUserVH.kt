/*
 * Binds one plain rank row for users placed fourth and below, showing avatar, place number, name,
 * level, an optional avatar frame and a figure that depends on whether the row's userId equals
 * getUserId(). The click listener set once in init forwards the bound user only when its userId is
 * above 0.
 */
package com.yc.module_live.view.rank.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.widget.image.FitXYTransformation
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.User
import com.yc.module_base.widget.LiveUserLevelView
import com.yc.module_live.R

class RoomRankUserVH constructor(
    parent: ViewGroup,
    private val onItemClick: (User) -> Unit
) : AlphaBaseViewHolder<User>(
    parent.inflate(R.layout.module_room_item_rank_anchor)
), MainScopeDelegate {

    init {
        itemView.setOnClickListener { item?.let { if ((it.userId ?: 0L) > 0) onItemClick(it) } }
    }

    override fun setViewData(
        context: Context,
        item: User?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivAvatar).loadImage(it.picture, R.drawable.icon_app_def.drawable(), isCircle = true, wCircle = 54.dp, hCircle = 54.dp)
            // The header at adapter position 0 already holds places 1 to 3, so a row at position p
            // shows place p + 3: position 1 shows 4 and position 2 shows 5.
            itemView.findViewById<TextView>(R.id.tvRankPos).text = (adapterPosition + 3).toString()
            itemView.findViewById<TextView>(R.id.tvName).text = it.nickName?.replaceBlank()
            // A missing grade is shown as level 1.
            itemView.findViewById<LiveUserLevelView>(R.id.tvUserLevel).setUserLevel(it.grade ?: 1)

            // Both branches are needed because holders are recycled: without toGone, a user with
            // no frame would keep the previous user's frame visible.
            if (!it.headFrame.isNullOrEmpty()) {
                val trans = FitXYTransformation()
                Glide.with(itemView.findViewById<ImageView>(R.id.ivFrame))
                    .load(it.headFrame)
                    .placeholder(R.drawable.icon_empty_image.drawable())
                    //适配webp动图
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(trans))
                    .into(itemView.findViewById<ImageView>(R.id.ivFrame))
                itemView.findViewById<ImageView>(R.id.ivFrame).toVisible()
            } else {
                itemView.findViewById<ImageView>(R.id.ivFrame).toGone()
            }

            // Other users see the gap to the place above, taken from dValue, with ivIcon hidden.
            // The row whose userId matches getUserId() shows ivIcon and its own sumTotal instead.
            // Each figure is formatted by NumString.convertInt2, and a null value counts as 0.
            if (it.userId != getUserId()) {
                itemView.findViewById<ImageView>(R.id.ivIcon).toGone()
                itemView.findViewById<TextView>(R.id.tvIncome).text = "距上一名：${NumString.convertInt2(it.dValue ?: 0L)}"
            } else {
                itemView.findViewById<ImageView>(R.id.ivIcon).toVisible()
                itemView.findViewById<TextView>(R.id.tvIncome).text = NumString.convertInt2(it.sumTotal ?: 0L)
            }
        }
    }
}
