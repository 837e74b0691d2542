/*
 * Binds one Room to a square-list cell. The adapter calls setViewData, which passes a non-null row
 * to seRoomData. seRoomData fills in the cover image, a circle-cropped live badge, three text
 * fields and an optional hot count. A tap reports the row and position through onItemClick.
 */
package com.cydatia.module_home.view.square.cell

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room
import kotlinx.android.synthetic.main.module_home_square_room_item.view.*

class SquareVH(
    parent: ViewGroup,
    private val onItemClick: (data: Room, position: Int) -> Unit
) :
    AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_square_room_item)) {

    // item is read when the click happens, so the callback gets the row bound at that time. The
    // position passed is the holder's current adapter position.
    init {
        itemView.setOnClickListener {
            onItemClick(item, adapterPosition)
        }
    }

    fun seRoomData(room: Room) {
        // Loads room.roomPic, with the default app icon as fallback, and passes a corner radius of
        // 6 and a 90dp width and height to loadImage.
        itemView.ivOwnerAvater.loadImage(
            room.roomPic, drawable(R.drawable.icon_app_def),
            radius = 6,
            width = getDp(90),
            height = getDp(90)
        )
        // Circle crop applied to both static images and animated webp frames
        val circleCrop = CircleCrop()
        // The badge is the same bundled drawable for every room. The second optionalTransform
        // keeps the circle crop when the image decodes as an animated WebpDrawable.
        Glide.with(itemView.ivLive).load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(circleCrop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
            .into(itemView.ivLive)
        itemView.tvName.text = room.roomName
        itemView.tvTitle.text = room.themeName
        itemView.tvDes.text = room.themeTitle
        // Only an exact 0 hides the count. A null hotNum fails this test, so the view is shown
        // with 0 formatted by NumString.convertInt2.
        if (item.hotNum==0L){
            itemView.tvHot.toGone()
        }else{
            itemView.tvHot.toVisible()
            itemView.tvHot.text = NumString.convertInt2(item.hotNum?:0)
        }

    }

    override fun setViewData(
        context: Context,
        t: Room?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any?>,
        observableList: ObservableAdapterList<Any>
    ) {
        // super runs first, and only then is the row's data bound to the views.
        super.setViewData(context, t, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null row skips binding, so a recycled holder keeps the views it showed before.
        t?.apply {
            seRoomData(this)
        }
    }

}
