/*
 * Binds one user row of a ranking list: avatar, optional head frame, rank number, cleaned
 * nickname, level badge, and an amount whose meaning depends on whether the row matches the
 * imported userId. A tap anywhere on the row passes the bound User to onItemClick, under the same
 * positive-userId rule as the header cells.
 */
package com.cydatia.module_me.view.userrank.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.cydatia.module_me.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.StringKit
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.widget.image.FitXYTransformation
import com.yc.module_base.ext.userId
import com.yc.module_base.model.User
import com.yc.module_base.widget.LiveUserLevelView

class UserRankVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
        AlphaBaseViewHolder<User>(
                parent.inflate(R.layout.module_me_item_rank_user)
        ), MainScopeDelegate {

    init {
        // The tap reads item at click time, so a null item, or a userId that is null, zero or
        // negative, is ignored.
        itemView.setOnClickListener {
            if ((item?.userId ?: 0L) > 0L) item?.let {
                onItemClick.invoke(it)
            }
        }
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

        // With a null item nothing is rebound, so the views keep their previous content.
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivAvatar).loadImage(
                    it.picture,
                    drawable(R.drawable.icon_app_def),
                    null,
                    true,
                    width = 54.dp,
                    height = 54.dp
            )

            // The shown rank is the adapter position plus three, so adapterPosition 1 shows "4"
            // and 2 shows "5".
            itemView.findViewById<TextView>(R.id.tvRankPos).text =
                    (adapterPosition + 3).toString()
            // A null nickName sets the text to null; otherwise StringKit.replaceBlank removes
            // blanks from the name.
            itemView.findViewById<TextView>(R.id.tvName).text =
                    it.nickName?.let { name -> StringKit.replaceBlank(name) }
            // A missing grade falls back to level 1.
            itemView.findViewById<LiveUserLevelView>(R.id.tvUserLevel)
                    .setUserLevel(it.grade ?: 1)


            // Only a non-empty headFrame is loaded. Null or empty hides the frame view with
            // toGone, so it takes no space.
            if (!it.headFrame.isNullOrEmpty()) {
                val frameTran = FitXYTransformation()
                Glide.with(itemView.findViewById<ImageView>(R.id.ivFrame))
                        .load(it.headFrame)
                        .placeholder(drawable(R.drawable.icon_empty_image))
                        .optionalTransform(
                                WebpDrawable::class.java,
                                WebpDrawableTransformation(frameTran)
                        )
                        .into(itemView.findViewById<ImageView>(R.id.ivFrame))
                itemView.findViewById<ImageView>(R.id.ivFrame).toVisible()
            } else {
                itemView.findViewById<ImageView>(R.id.ivFrame).toGone()
            }

            // For the matching user the icon is shown and the amount is sumTotal. For any other
            // user the icon is hidden and the text is dValue after a label for the gap to the rank
            // above. A null amount is formatted as 0L.
            if (it.userId == userId){
                itemView.findViewById<ImageView>(R.id.ivIcon).toVisible()
                itemView.findViewById<TextView>(R.id.tvIncome).text =
                    NumString.convertInt2(it.sumTotal ?: 0L)
            }else {
                itemView.findViewById<ImageView>(R.id.ivIcon).toGone()
                itemView.findViewById<TextView>(R.id.tvIncome).text =
                    "距上一名："+NumString.convertInt2(it.dValue ?: 0L)
            }

        }
    }
}
