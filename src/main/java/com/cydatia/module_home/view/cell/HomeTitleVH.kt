/*
 * Binds a title row in the home list by inflating module_home_item_title and, after the base class
 * binding, copying the item's title into tvTitle.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_home.R
import com.cydatia.module_home.model.HomeTitleData
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import kotlinx.android.synthetic.main.module_home_item_title.view.*
import java.util.HashMap

class HomeTitleVH(parent: ViewGroup) :
    AlphaBaseViewHolder<HomeTitleData>(parent.inflate(R.layout.module_home_item_title)) {
    override fun setViewData(
        context: Context,
        item: HomeTitleData?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item sets the text to null, which clears the view, so a recycled holder does not
        // keep the previous row's title.
        itemView.tvTitle.text = item?.title
    }
}
