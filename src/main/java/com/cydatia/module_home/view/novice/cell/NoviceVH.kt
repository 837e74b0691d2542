/*
 * Binds one Room into a home-feed list row, with the room picture, an animated live badge, three
 * text fields and a hot count. The adapter drives it through setViewData, which runs the base
 * holder's binding first and then fills the views with seRoomData. The click listener set up in
 * init forwards the bound item and its adapter position to the callback passed in by the caller.
 */
package com.cydatia.module_home.view.novice.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room

class NoviceVH(parent: ViewGroup, private val onItemClick:(Room, Int) -> Unit) : AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_novice_room_item)) {


    init {
        itemView.setOnClickListener {
            // Reads item at click time, so the room last bound is passed with the holder's current
            // adapter position.
            onItemClick(item, adapterPosition)
        }
    }




    /**
     * Each view is found again on every bind rather than cached, so calling this repeatedly on a
     * recycled holder only overwrites the previous room's values.
     */
    fun seRoomData(room: Room){
        // Loads the room picture at 90dp by 90dp, with icon_app_def passed as the default
        // drawable.
        itemView.findViewById<ImageView>(R.id.ivOwnerAvater).loadImage(room.roomPic, drawable(R.drawable.icon_app_def), null, false, null, false, 6, null, null, 90.dp, 90.dp)
        val crop = CircleCrop()
        // The live badge may be an animated WebP, so the crop is applied to both bitmaps and WebP drawables
        Glide.with(itemView.findViewById<ImageView>(R.id.ivLive))
            .load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(crop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(crop))
            .into(itemView.findViewById<ImageView>(R.id.ivLive))
        itemView.findViewById<TextView>(R.id.tvName).text = room.roomTitle
        itemView.findViewById<TextView>(R.id.tvTitle).text = room.themeName
        itemView.findViewById<TextView>(R.id.tvDes).text = room.themeTitle
        // The count is read from the holder's item. Only a count of exactly 0 hides the label.
        // Null or any other value shows it, with null formatted as 0, so hotNum = null shows
        // convertInt2(0) and hotNum = 0L hides the view.
        if (item.hotNum == null || item.hotNum != 0L) {
            itemView.findViewById<TextView>(R.id.tvHot).toVisible()
            itemView.findViewById<TextView>(R.id.tvHot).text = NumString.convertInt2(item.hotNum ?: 0L)
        } else {
            itemView.findViewById<TextView>(R.id.tvHot).toGone()
        }
    }


    override fun setViewData(context: Context, model: Room?, position: Int, viewType: Int, parent: RecyclerView?, adapter: MutableAdapter, payloadsMap: HashMap<String, Any>, extDatas: ObservableAdapterList<Any>) {
        super.setViewData(
            context,
            model,
            position,
            viewType,
            parent,
            adapter,
            payloadsMap,
            extDatas
        )
        // A null model leaves the row showing whatever the holder last displayed.
        if(model == null) return
        seRoomData(model)
    }

}
