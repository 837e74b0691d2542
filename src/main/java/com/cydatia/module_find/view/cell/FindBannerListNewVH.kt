/*
 * Binds a BannerWrap to a fixed row of three banner slots, each with a cover and a name, plus a
 * "more" link. Slot i shows bannerList[i] if it exists. getOrNull turns a missing index into a
 * null image URL and a null name instead of throwing. Click listeners are set once in init. Each
 * cover opens WebViewActivity with its slot's banner url, read from the holder's item at tap time,
 * and llMore opens ActivitiesActivity.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.cydatia.module_find.view.activities.ActivitiesActivity
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.BannerWrap
import java.util.HashMap

class FindBannerListNewVH(parent: ViewGroup) :
    AlphaBaseViewHolder<BannerWrap>(parent.inflate(R.layout.module_find_banner_new)) {

    override fun setViewData(
        context: Context, item: BannerWrap?, position: Int, viewType: Int,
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
        // Slots without a banner are hidden. Any entries past the third are ignored.
        if (item != null) {
            // The parent view of each cover is toggled, and INVISIBLE keeps the slot's space so
            // the remaining covers do not shift. For example, with two banners, slots 0 and 1 are
            // VISIBLE and slot 2 is INVISIBLE.
            listOf(R.id.ivCover_1, R.id.ivCover_2, R.id.ivCover_3).forEachIndexed { i, id -> (itemView.findViewById<View>(id).parent as View).visibility = if (i < item.bannerList.size) View.VISIBLE else View.INVISIBLE }
            val ivCover1 = itemView.findViewById<ImageView>(R.id.ivCover_1)
            // The three slots repeat the same load with indices 0, 1 and 2. Adding a slot needs a
            // new id here, in the visibility list above, and in init.
            ivCover1.loadImage(
                item.bannerList.getOrNull(0)?.imgUrl, radius = 9, scaleType = ImageView.ScaleType.FIT_XY
            )

            val tvName1 = itemView.findViewById<TextView>(R.id.tvName_1)
            tvName1.text = item.bannerList.getOrNull(0)?.name
            val ivCover2 = itemView.findViewById<ImageView>(R.id.ivCover_2)
            ivCover2.loadImage(
                item.bannerList.getOrNull(1)?.imgUrl, radius = 9, scaleType = ImageView.ScaleType.FIT_XY
            )
            val tvName2 = itemView.findViewById<TextView>(R.id.tvName_2)
            tvName2.text = item.bannerList.getOrNull(1)?.name

            val ivCover3 = itemView.findViewById<ImageView>(R.id.ivCover_3)
            ivCover3.loadImage(
                item.bannerList.getOrNull(2)?.imgUrl, radius = 9, scaleType = ImageView.ScaleType.FIT_XY
            )
            val tvName3 = itemView.findViewById<TextView>(R.id.tvName_3)
            tvName3.text = item.bannerList.getOrNull(2)?.name
        }
    }

    init {
        // Each listener is bound to a fixed index, so the url comes from whatever bannerList the
        // holder has when tapped. The url is passed as null when that index is absent.
        itemView.findViewById<ImageView>(R.id.ivCover_1).setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("h5_url", item!!.bannerList.getOrNull(0)?.url)
            it.context.startActivity(intent)
        }
        itemView.findViewById<ImageView>(R.id.ivCover_2).setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("h5_url", item!!.bannerList.getOrNull(1)?.url)
            it.context.startActivity(intent)
        }
        itemView.findViewById<ImageView>(R.id.ivCover_3).setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("h5_url", item!!.bannerList.getOrNull(2)?.url)
            it.context.startActivity(intent)
        }
        itemView.findViewById<LinearLayout>(R.id.llMore).setOnClickListener {
            // Uses the holder's context property, not the clicked view's context that the cover
            // listeners use.
            context.startActivity(Intent(context, ActivitiesActivity::class.java), null)
        }
    }
}
