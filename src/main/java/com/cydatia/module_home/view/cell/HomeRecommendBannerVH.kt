/*
 * Shows the home recommendation banner at a width tied to the screen and a fixed aspect ratio. The
 * whole item view shares the HomeRecommendBannerClickListener object, set once in init. Each bind
 * pushes the wrap's bannerList into bannerView, sets HomeRecommendBannerImageLoader as its loader
 * and attaches a new HomeRecommendBannerItemClickListener for the bound context.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.BannerWrap
import kotlinx.android.synthetic.main.module_home_banner.view.*

class HomeRecommendBannerVH(parent: ViewGroup) :
    AlphaBaseViewHolder<BannerWrap>(
        parent.inflate(
            R.layout.module_home_banner
        )
    ) {

    // Screen width minus 14dp of margin, worked out once when the holder is created.
    private var bannerWidth = deviceWidth - 14.dp

    init {
        itemView.setOnClickListener(HomeRecommendBannerClickListener)
    }


    override fun setViewData(
        context: Context,
        wrap: BannerWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(
            context,
            wrap,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList
        )
        wrap?.also {
            // A null wrap or a null bannerList skips the whole block, leaving the size and banner
            // data from the last bind.
            it.bannerList?.let { list ->
                with(itemView) {
                    // Height keeps a 355:108 ratio with integer math, multiplying before dividing.
                    // With deviceWidth 1080 and 14.dp at 42, the width is 1038 and the height is
                    // 1038*108/355 = 315 after truncation.
                    widthAndHeight(bannerWidth, bannerWidth * 108 / 355)
                    bannerView.setBannerData(list)
                    bannerView.loadImage(HomeRecommendBannerImageLoader)
                    bannerView.setOnItemClickListener(HomeRecommendBannerItemClickListener(context))
                }
            }
        }
    }


}
