/*
 * Binds the home feed's row of function entries. One entry hands control back to the host through
 * onItemClick, and the other three each open a fixed route with navigationTo on the holder's
 * context. All listeners are attached once in init, so they stay in place across rebinds.
 * setViewData only defers to the base binder and writes nothing from the HomeFunctionData item, so
 * the row looks the same whatever item it is given.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.cydatia.module_home.R
import com.cydatia.module_home.model.HomeFunctionData
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.ext.navigationTo
import kotlinx.android.synthetic.main.module_home_item_function.view.*

class HomeFunctionVH(
    parent: ViewGroup,
    private val onItemClick: () -> Unit,
) : AlphaBaseViewHolder<HomeFunctionData>(parent.inflate(R.layout.module_home_item_function)) {

    private val imageWidth = outline2(14, deviceWidth, 3)

    init {
        // The quick entry has no route of its own; what a tap on it does is decided entirely by
        // the caller that built this holder.
        itemView.rlQuickly.setOnClickListener {
            onItemClick()
        }

        itemView.rlNovice.setOnClickListener {
            context.navigationTo("/module_home/novice_activity")
        }

        itemView.rlSquare.setOnClickListener {
            context.navigationTo("/module_home/square_activity")
        }

        itemView.rlOfficial.setOnClickListener {
            context.navigationTo("/module_home/official_recommend_activity")
        }

    }

    override fun setViewData(
        context: Context,
        item: HomeFunctionData?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)

    }


}
