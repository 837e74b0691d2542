/*
 * Holder for a TaskItem cell that inflates module_find_item_task and hands all binding to
 * AlphaBaseViewHolder.setViewData. It populates no views of its own.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.cydatia.module_find.model.TaskItem
import com.xueyu.kotlinextlibrary.getDeviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter

class FindTaskVH(parent: ViewGroup, private val onItemClick: (() -> Unit) ) : AlphaBaseViewHolder<TaskItem>(
    parent.inflate(R.layout.module_find_item_task)) {

    /**
     * A third of the device width minus 14dp. For example, (1080 - 42) / 3 = 346 when the width is
     * 1080 and 14.getDp() is 42.
     */
    private val imageWidth = (getDeviceWidth() - 14.getDp()) / 3

    override fun setViewData(context: Context,
                             item: TaskItem?,
                             position: Int,
                             viewType: Int,
                             recyclerView: RecyclerView?,
                             mutableAdapter: MutableAdapter,
                             map: HashMap<String, Any>,
                             observableList: ObservableAdapterList<Any>) {
        // Whatever the base class does with the item and position is the whole bind.
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
    }
}
