/*
 * Binds a Room into a list cell showing a cover, a certification badge, a live icon, the title,
 * theme, heat count and family name, and reports taps through onItemClick. Holders are recycled,
 * so on each bind every optional view is explicitly shown or hidden. That way nothing from a
 * previously bound room lingers.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDeviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toInVisible
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room

class FindRoomVH(parent: ViewGroup, private val onItemClick: ((Room, Int) -> Unit) ) : AlphaBaseViewHolder<Room>(
    parent.inflate(R.layout.module_find_item_room)) {

    /**
     * Half the device width minus 18dp. For a width of 1080 and an 18.getDp() of 54, this is (1080
     * - 54) / 2 = 513.
     */
    private val imageWidth = (getDeviceWidth() - 18.getDp()) / 2

    init {

        // The listener is set once per holder. It reads item and itemPosition when the tap happens
        // rather than capturing them here.
        itemView.setOnClickListener {
            onItemClick?.invoke(item!!, itemPosition)
        }
    }

    override fun setViewData(context: Context,
                             item: Room?,
                             position: Int,
                             viewType: Int,
                             recyclerView: RecyclerView?,
                             mutableAdapter: MutableAdapter,
                             map: HashMap<String, Any>,
                             observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)

        item?.let {

            // The cover is forced to an 88dp square, and the image is requested at that same size
            // with radius 8, falling back to icon_app_def.
            itemView.findViewById<ImageView>(R.id.ivCover).widthAndHeight(88.getDp(), 88.getDp())

            itemView.findViewById<ImageView>(R.id.ivCover).loadImage(it.roomPic,
                drawable(R.drawable.icon_app_def), radius = 8, imageWidth = 88.getDp(), imageHeight = 88.getDp())
            // Only an isAuth of exactly true shows the badge; false or null hides ll_ting. Inside
            // the badge, roomModel 2 and 3 each get their own label and icon, and any other value,
            // null included, gets the third label.
            if (it.isAuth == true) {
                if (it.roomModel == 2) {
                    itemView.findViewById<TextView>(R.id.tvCertified).text = "个播厅"
                    itemView.findViewById<LinearLayout>(R.id.ll_ting).toVisible()
                    itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.icon_hone_only)
                } else if (it.roomModel == 3) {
                    itemView.findViewById<TextView>(R.id.tvCertified).text = "表演厅"
                    itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.icon_hone_ting)
                    itemView.findViewById<LinearLayout>(R.id.ll_ting).toVisible()
                } else {
                    itemView.findViewById<TextView>(R.id.tvCertified).text = "多人厅"
                    itemView.findViewById<LinearLayout>(R.id.ll_ting).toVisible()
                    itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.icon_home_d)
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_ting).toGone()
            }
            // The play icon is circle-cropped, and the second transform applies the same crop to
            // animated WebP drawables. optionalTransform skips a transform instead of failing when
            // the resource type cannot take it.
            val circleCrop = CircleCrop()
            Glide.with(itemView.findViewById<ImageView>(R.id.ivLive))
                .load(drawable(R.drawable.icon_home_play_red))
                .placeholder(drawable(R.drawable.icon_empty_image))
                .optionalTransform(circleCrop)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                .into(itemView.findViewById(R.id.ivLive))
            itemView.findViewById<TextView>(R.id.tvName).text = it.roomTitle
            itemView.findViewById<TextView>(R.id.tvTitle).text = it.themeName
            // Only an exact zero hides the heat count. A null hotNum is not equal to 0L, so it is
            // shown, formatted from the elvis fallback of 0.
            if (it.hotNum != 0L) {
                itemView.findViewById<TextView>(R.id.tvHot).toVisible()
                itemView.findViewById<TextView>(R.id.tvHot).text = NumString.convertInt2(it.hotNum ?: 0L)
            } else {
                itemView.findViewById<TextView>(R.id.tvHot).toGone()
            }
            // A null or empty union name uses toInVisible here, whereas tvHot above uses toGone.
            if (it.unionName.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvFamilyName).toInVisible()
            } else {
                itemView.findViewById<TextView>(R.id.tvFamilyName).toVisible()
                itemView.findViewById<TextView>(R.id.tvFamilyName).text = it.unionName
            }
        }
    }
}
