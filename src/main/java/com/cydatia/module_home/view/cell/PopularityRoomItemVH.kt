/*
 * Binds one room card in a popularity feed. setViewData sizes the whole item view from the screen
 * width, loads the rounded cover at that same size, picks a circular badge by room mode, and fills
 * in the name, theme, heat count and an optional family label. A tap on the item view passes the
 * bound room and its position to onItemClick.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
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
import com.yc.module_base.model.Room
import kotlinx.android.synthetic.main.module_home_item_popularity_room_feed.view.*
import java.util.HashMap

class PopularityRoomItemVH(
    parent: ViewGroup,
    private val onItemClick: (room: Room, position: Int) -> Unit
) : AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_item_popularity_room_feed)) {
    /**
     * Card width is the screen width minus 14dp, divided by 2.7; for example, a 1080px screen
     * where 14.getDp() is 42px gives (1080 - 42) / 2.7 ≈ 384.4px.
     */
    private val imageWidth = (deviceWidth - 14.getDp()) / 2.7f

    init {
        itemView.setOnClickListener {
            onItemClick?.invoke(item, itemPosition)
        }
    }

    override fun setViewData(
        context: Context,
        room: Room?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, room, position, viewType, recyclerView, mutableAdapter, map, observableList)
        room?.let {
            with(itemView) {
                // Height keeps a 130:152 ratio, so the 384.4px width above gives a card of 384 by
                // 449px; the cover is requested at the same size so that it is decoded to match
                // the card.
                widthAndHeight(imageWidth.toInt(), (imageWidth * 152f / 130f).toInt())
                ivCover.loadImage(
                    url = room.roomPic,
                    radius = 6,
                    widthReal = imageWidth.toInt(),
                    heightReal = (imageWidth * 152f / 130f).toInt()
                )
                // A roomModel of 3 gets the video-room label and any other value gets the live
                // badge; both badges are cropped to a circle for bitmap and WebP frames.
                if (room.roomModel == 3) {
                    val circleCrop = CircleCrop()
                    Glide.with(ivLive)
                        .load(R.drawable.icon_home_video_room_label.drawable())
                        .placeholder(R.drawable.icon_empty_image.drawable())
                        .optionalTransform(circleCrop)
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                        .into(ivLive)
                } else {
                    val circleCrop = CircleCrop()
                    Glide.with(ivLive)
                        .load(R.drawable.soha_live.drawable())
                        .placeholder(R.drawable.icon_empty_image.drawable())
                        .optionalTransform(circleCrop)
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                        .into(ivLive)
                }

                tvName.text = room.roomTitle
                tvTitle.text = room.themeName
                // Unlike HotRoomVH, the heat count is always shown here, and a null hotNum is
                // formatted as 0.
                tvHot.text = NumString.convertInt2(room.hotNum ?: 0)
                //有家族名才显示
                if (room.unionName.isNullOrEmpty().not()) {
                    tvFamilyName.toVisible()
                    tvFamilyName.text = room.unionName
                } else
                    tvFamilyName.toGone()
            }
        }
    }
}
