/*
 * Draws one banner row with a rounded image sized to the screen width, the banner name and its
 * up-down time range. Tapping a row whose goType is Poster or H5 opens WebViewActivity with the
 * banner url under the "h5_url" extra, and any other type does nothing. The click listener is set
 * once in init but reads item only when clicked, so it always acts on the banner bound last.
 */
package com.cydatia.module_find.view.activities.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerGoType
import kotlinx.android.synthetic.main.module_find_item_activities.view.*
import java.util.HashMap

class ActivityiesVH(parent: ViewGroup) : AlphaBaseViewHolder<Banner>(parent.inflate(R.layout.module_find_item_activities)), MainScopeDelegate {


    init {
        itemView.setOnClickListener {
            when(item?.goType){
                BannerGoType.Poster.type,BannerGoType.H5.type ->{
                    it.context.startActivity(Intent(it.context,WebViewActivity::class.java).apply {
                        putExtra("h5_url", item?.url)
                    })
                }
            }
        }
    }
    /**
     * This is the screen width less 24 dp. If deviceWidth is 1080 and 24.dp is 72, imageWidth is
     * 1008 and the height is 1008 * 102 / 345 = 298 after integer division.
     */
    private val imageWidth = deviceWidth - 24.dp
    override fun setViewData(
            context: Context,
            item: Banner?,
            position: Int,
            viewType: Int,
            recyclerView: RecyclerView?,
            mutableAdapter: MutableAdapter,
            map: HashMap<String, Any>,
            observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item?.let { banner ->
            // Banner image keeps a 345:102 aspect ratio
            itemView.ivActivitiesIcon.widthAndHeight(imageWidth, imageWidth * 102 / 345)
            itemView.ivActivitiesIcon.loadImage(banner.imgUrl,radius = 9,width = imageWidth,height = imageWidth * 102 / 345)
            itemView.tvActivitiesName.text = banner.name
            // The two times are joined as given with a hyphen and are not formatted.
            itemView.tvActivitiesTime.text = banner.upTime+"-"+banner.downTime
        }

    }

}
