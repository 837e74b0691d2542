/*
 * Binds a Room into one recommended-room cell of a recycler list and reports taps on the cell. The
 * base class calls setViewData on each bind, which passes a non-null Room to seRoomData to fill
 * the cover, live badge, texts and hot count. The click listener is set once at construction and
 * reads the holder's current item and adapter position at tap time.
 */
package com.cydatia.module_home.view.official.cell

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import android.content.Context
import java.util.HashMap

class OfficialRecommendVH(parent: ViewGroup, private val onItemClick: (Room, Int) -> Unit) :
    AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_official_recommend_room_item)) {

    /**
     * Set once per holder, so the callback gets whichever Room is bound when the tap happens, not
     * the one from the first binding.
     */
    init {
        itemView.setOnClickListener {
            onItemClick.invoke(item, adapterPosition)
        }
    }

    fun seRoomData(room: Room) {
        itemView.findViewById<ImageView>(R.id.ivOwnerAvater).loadImage(
            room.roomPic, drawable(R.drawable.icon_app_def), radius = 6, width = getDp(90), height = getDp(
                90
            )
        )

        // Circle crop applied to both static images and animated WebP frames
        val circleCrop = CircleCrop()
        // The badge is a fixed drawable, not room data; optionalTransform skips the crop for
        // resource types it cannot transform instead of failing the load.
        Glide.with(itemView.findViewById<ImageView>(R.id.ivLive)).load(
            drawable(R.drawable.soha_live)
        )
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(circleCrop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
            .into(itemView.findViewById(R.id.ivLive))

        itemView.findViewById<TextView>(R.id.tvName).text = room.roomTitle
        itemView.findViewById<TextView>(R.id.tvTitle).text = room.themeName
        itemView.findViewById<TextView>(R.id.tvDes).text = room.themeTitle
        // A zero hotNum hides the label. A null hotNum is not equal to 0L, so the label is shown
        // and the elvis fallback formats 0.
        if (item.hotNum == 0L) {
            itemView.findViewById<TextView>(R.id.tvHot).toGone()
        } else {
            itemView.findViewById<TextView>(R.id.tvHot).toVisible()
            itemView.findViewById<TextView>(R.id.tvHot).text = NumString.convertInt2(item.hotNum ?: 0L)
        }
    }

    override fun setViewData(
        context: Context,
        model: Room?,
        position: Int,
        viewType: Int,
        rcy: RecyclerView?,
        adapter: MutableAdapter,
        map: HashMap<String, Any>,
        adapterList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, model, position, viewType, rcy, adapter, map, adapterList)
        // A null model skips binding, so a recycled holder keeps whatever it showed before.
        model?.let {
            seRoomData(it)
        }
    }
}
