/*
 * Shows a BannerWrap's banners as a horizontally scrolling nested list, with one FindBannerItemVH
 * per Banner. The holder owns its own list and adapter. setViewData only swaps the list contents,
 * while the RecyclerView is wired to the adapter once in init.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerWrap
import java.util.HashMap

class FindBannerListVH(parent: ViewGroup) :
    AlphaBaseViewHolder<BannerWrap>(parent.inflate(R.layout.module_find_banner_list_cell)) {

    /**
     * Backs the nested adapter. It must be declared before init, because init forces the lazy
     * adapter, which reads this list.
     */
    val list = ObservableAdapterList<Any>()

    private val adapter: MutableAdapter by lazy {
        MutableAdapter(list).apply {
            addVhDelegate(Banner::class.java) {
                FindBannerItemVH(it)
            }
        }
    }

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
        // A null item keeps the banners from the previous bind on screen.
        item?.let { list.setNewData(it.bannerList) }
    }

    init {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // The layout is horizontal and not reversed, so banners run left to right in list order.
        recyclerView.bind(adapter, LinearLayoutManager(context,RecyclerView.HORIZONTAL,false))
    }
}
