/*
 * Binds a FindTopRoomWrap into up to three room cards: one large card on the left and two 120dp
 * square cards. setViewData sizes the first card and chooses how many cards to show from the list
 * size, capped at three. It then calls setFirstData, setSecondData and setThirdData for the
 * visible cards. Each of these fills a cover image, a circle-cropped live badge, the name, the
 * theme and the hot count. The click listeners set up in init read item when the click happens,
 * not when the holder is built.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.FindTopRoomWrap
import com.yc.module_base.model.Room
import com.cydatia.module_find.R

import java.util.HashMap

class FindTopRoomVH(parent: ViewGroup, private val onItemClick: (Room) -> Unit) :
    AlphaBaseViewHolder<FindTopRoomWrap>(parent.inflate(R.layout.module_find_item_top_room)) {
    // 左边的宽度
    private val leftWidth = deviceWidth - getDp(120) - getDp(24)- getDp(7)
    /**
     * Two 120dp heights plus 8dp. At density 3, this is 360 * 2 + 24 = 744px.
     */
    private val leftHeight = getDp(120) * 2 + getDp(8)

    init {
        // Each card checks the list size before indexing, so a click on a card whose room is
        // missing from the current list does nothing instead of throwing.
        itemView.findViewById<ConstraintLayout>(R.id.clFirst).setOnClickListener {
            if (item.topRoomList.isNotEmpty()) {
                onItemClick(item.topRoomList[0])
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.clSecond).setOnClickListener {
            if (item.topRoomList.size > 1) {
                onItemClick(item.topRoomList[1])
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.clThird).setOnClickListener {
            if (item.topRoomList.size > 2) {
                onItemClick(item.topRoomList[2])
            }
        }
    }

    fun setFirstData(room: Room) {
        // The cover is requested at the same leftWidth by leftHeight size that setViewData gives
        // clFirst, with a rounded top-left corner and icon_app_def as the fallback drawable.
        itemView.findViewById<ImageView>(R.id.ivFirstCover).loadImage(
            room.roomPic,
            drawable(R.drawable.icon_app_def),
            topLeftRadius = 10,
            width = leftWidth,
            height = leftHeight
        )
        val crop = CircleCrop()
        // Reloads the same live badge on every bind. CircleCrop is applied through
        // optionalTransform to static images and, through WebpDrawableTransformation, to animated
        // WebP. Resource types that neither transform handles are left uncropped rather than
        // failing.
        Glide.with(itemView.findViewById<ImageView>(R.id.ivFirstLive))
            .load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(crop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop))
            .into(itemView.findViewById<ImageView>(R.id.ivFirstLive))
        itemView.findViewById<TextView>(R.id.tvFirstName).text = room.roomTitle
        itemView.findViewById<TextView>(R.id.tvFirstTitle).text = room.themeName

        // 处理热度
        if (room.hotNum == 0L) itemView.findViewById<TextView>(R.id.tvFirstHot)
            .toGone()
        else itemView.findViewById<TextView>(R.id.tvFirstHot).run {
            toVisible()
            // A null hotNum does not equal 0L, so it reaches this branch and is formatted from 0.
            // Only an explicit 0 hides the view.
            text = NumString.convertInt2(room.hotNum ?: 0L)
        }
    }

    fun setSecondData(room: Room) {
        // The right-hand cards use a fixed 120dp square request size instead of the computed left
        // dimensions.
        itemView.findViewById<ImageView>(R.id.ivSecondCover).loadImage(
            room.roomPic,
            drawable(R.drawable.icon_app_def),
            topLeftRadius = 10,
            width = getDp(120),
            height = getDp(120)
        )
        val crop = CircleCrop()
        Glide.with(itemView.findViewById<ImageView>(R.id.ivSecondLive))
            .load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(crop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop))
            .into(itemView.findViewById<ImageView>(R.id.ivSecondLive))
        itemView.findViewById<TextView>(R.id.tvSecondName).text = room.roomTitle
        itemView.findViewById<TextView>(R.id.tvSecondTitle).text = room.themeName
        // 处理热度
        if (room.hotNum == 0L) itemView.findViewById<TextView>(R.id.tvSecondHot)
            .toGone()
        else itemView.findViewById<TextView>(R.id.tvSecondHot).run {
            toVisible()
            text = NumString.convertInt2(room.hotNum ?: 0L)
        }
    }

    fun setThirdData(room: Room) {
        // Matches setSecondData. Only the view ids differ, so any layout change must be kept in
        // step across all three setters.
        itemView.findViewById<ImageView>(R.id.ivThirdCover).loadImage(
            room.roomPic,
            drawable(R.drawable.icon_app_def),
            topLeftRadius = 10,
            width = getDp(120),
            height = getDp(120)
        )
        val crop = CircleCrop()
        Glide.with(itemView.findViewById<ImageView>(R.id.ivThirdLive))
            .load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(crop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop))
            .into(itemView.findViewById<ImageView>(R.id.ivThirdLive))
        itemView.findViewById<TextView>(R.id.tvThirdName).text = room.roomTitle
        itemView.findViewById<TextView>(R.id.tvThirdTitle).text = room.themeName
        // 处理热度
        if (room.hotNum == 0L) itemView.findViewById<TextView>(R.id.tvThirdHot)
            .toGone()
        else itemView.findViewById<TextView>(R.id.tvThirdHot).run {
            toVisible()
            text = NumString.convertInt2(room.hotNum ?: 0L)
        }
    }

    /**
     * Shows, hides and fills the three card containers to match the bound wrap's topRoomList.
     */
    override fun setViewData(
        context: Context,
        item: FindTopRoomWrap?,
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
        // A null item skips all binding, so the views keep whatever visibility and content they
        // had from their previous bind.
        item?.let {
            // Resets the first card's size on every bind, so it follows leftWidth and leftHeight
            // whatever the layout file declares.
            itemView.findViewById<ConstraintLayout>(R.id.clFirst).widthAndHeight(leftWidth, leftHeight)
            // 现在只显示1,2,3个
            when (minOf(it.topRoomList.size, 3)) {
                // With one room, the two smaller cards are hidden, so their stale content from an
                // earlier bind is never seen.
                1 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.clFirst).toVisible()
                    itemView.findViewById<ConstraintLayout>(R.id.clSecond).toGone()
                    itemView.findViewById<ConstraintLayout>(R.id.clThird).toGone()

                    // 设置内容
                    setFirstData(it.topRoomList[0])
                }
                // With two rooms, the third card is hidden and only the first two setters run.
                2 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.clFirst).toVisible()
                    itemView.findViewById<ConstraintLayout>(R.id.clSecond).toVisible()
                    itemView.findViewById<ConstraintLayout>(R.id.clThird).toGone()
                    // 设置内容
                    setFirstData(it.topRoomList[0])
                    setSecondData(it.topRoomList[1])
                }
                // minOf caps the count, so a list of five rooms lands here and shows only indexes
                // 0 to 2.
                3 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.clFirst).toVisible()
                    itemView.findViewById<ConstraintLayout>(R.id.clSecond).toVisible()
                    itemView.findViewById<ConstraintLayout>(R.id.clThird).toVisible()

                    // 设置内容
                    setFirstData(it.topRoomList[0])
                    setSecondData(it.topRoomList[1])
                    setThirdData(it.topRoomList[2])
                }
                else -> {
                    // Only an empty list reaches this branch, because minOf never yields more than
                    // 3. All three cards are hidden and no setter runs.
                    itemView.findViewById<ConstraintLayout>(R.id.clFirst).toGone()
                    itemView.findViewById<ConstraintLayout>(R.id.clSecond).toGone()
                    itemView.findViewById<ConstraintLayout>(R.id.clThird).toGone()
                }
            }
        }
    }
}
