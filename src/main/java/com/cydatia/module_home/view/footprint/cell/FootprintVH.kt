/*
 * Binds one footprint room row: the cover image, a circle-cropped live badge, the title and theme
 * texts, and a hot count that is hidden when it is zero. The adapter calls setViewData, which runs
 * the base binding first and then fills the views through seRoomData. A tap on the row reports the
 * bound item to the supplied callback.
 */
package com.cydatia.module_home.view.footprint.cell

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
import kotlinx.android.synthetic.main.module_home_footprint_room_item.view.*

import java.util.HashMap

class FootprintVH(parent : ViewGroup,private val onItemClick: (Room, Int) -> Unit) : AlphaBaseViewHolder<Room>(
    parent.inflate(R.layout.module_home_footprint_room_item)
){
    init {
        // The whole row is the tap target, and it always reports position argument 0, not the
        // adapter position.
        itemView.setOnClickListener{
            onItemClick.invoke(item,0)
        }
    }
    /**
     * Fills every view from the given room, so each rebind overwrites what a recycled holder
     * showed before.
     */
    fun seRoomData(room: Room){
        itemView.ivOwnerAvater.loadImage(
            room.roomPic,
            drawable(R.drawable.icon_app_def), radius = 6, width = 90.getDp(), height = 90.getDp()
        )
        val crop = CircleCrop()
        // The same CircleCrop is applied to static images and, through WebpDrawableTransformation,
        // to animated WebP frames, so the badge is round in either format.
        Glide.with(itemView.ivLive).load(drawable(R.drawable.soha_live)).placeholder(drawable(R.drawable.icon_empty_image)).optionalTransform(crop).optionalTransform(
            WebpDrawable::class.java, WebpDrawableTransformation(crop)).into(itemView.ivLive)
        itemView.tvName.text = room.roomTitle
        itemView.tvTitle.text = room.themeName
        itemView.tvDes.text = room.themeTitle
        // A null hotNum counts as non-zero here, so the label is shown and the fallback renders 0;
        // only an exact 0 hides it.
        if (item.hotNum != 0L){
            itemView.tvHot.toVisible()
            itemView.tvHot.text = NumString.convertInt2(item.hotNum ?: 0L)
        }else{
            itemView.tvHot.toGone()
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
        super.setViewData(context,room,position,viewType,recyclerView,mutableAdapter,map,observableList)
        // A null room skips the binding and leaves the views as the recycled holder last set them.
        room?.let {
            seRoomData(it)
        }
    }
}
