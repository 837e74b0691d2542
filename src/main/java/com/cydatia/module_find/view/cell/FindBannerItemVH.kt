/*
 * Binds one Banner to a fixed-size cell that shows its cover image and name, and handles a tap
 * according to the banner's goType. The cell size is computed once per holder from the device
 * width. That size is used to size the item view and is also passed to loadImage as the requested
 * image size. setViewData calls the base class first and then fills the views. The click listener
 * is installed once in init and reads the holder's item property at tap time, so it acts on
 * whichever banner was bound last.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerGoType
import java.util.HashMap

class FindBannerItemVH(parent: ViewGroup) :
    AlphaBaseViewHolder<Banner>(parent.inflate(R.layout.module_find_item_banner)) {

    /**
     * Example: with deviceWidth 1080 and 14.dp equal to 42 px, (1080 - 42) / 2.7 ≈ 384.4, so the
     * cell is 384 wide and 384.4 * 74 / 148 ≈ 192 high after toInt.
     */
    private val imageWidth = (deviceWidth - 14.dp).toFloat() / 2.7f

    override fun setViewData(
        context: Context, item: Banner?, position: Int, viewType: Int,
        recyclerView: RecyclerView?, mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>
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
        // A null item skips every update, leaving the size, image and name from any earlier bind.
        if (item != null) {
            // Banner cells keep a 148:74 aspect ratio
            itemView.widthAndHeight(
                imageWidth.toInt(),
                (imageWidth * 74f / 148f).toInt()
            )
            val ivCover = itemView.findViewById<ImageView>(R.id.ivCover)
            ivCover.loadImage(
                item.imgUrl,
                radius = 9,
                scaleType = ImageView.ScaleType.FIT_XY,
                width = imageWidth.toInt(),
                height = (imageWidth * 74f / 148f).toInt()
            )

            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            tvName.text = item.name
        }
    }

    init {
        itemView.setOnClickListener {
            // A goType that matches none of the types tested here makes the tap do nothing.
            if (item?.goType==BannerGoType.ROOM.type){
                // Room banners are not opened from this cell
            }else if (item?.goType==BannerGoType.H5.type || item?.goType==BannerGoType.Poster.type){
                val intent = Intent(it.context, WebViewActivity::class.java)
                intent.putExtra("h5_url", item!!.url)
                it.context.startActivity(intent)
            }
        }
    }
}
