package com.cydatia.module_me.view.cell

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import java.util.HashMap

/**
 * A row over a ViewBinding: [onBind] runs with the binding as receiver and this holder, whose
 * [entityData] is the bound item.
 */
class BindingVH<T>(val binding: ViewBinding, private val onBind: ViewBinding.(BindingVH<T>) -> Unit) :
    BaseViewHolder<T>(binding.root) {

    val entityData: T? get() = item

    override fun setViewData(
        context: Context,
        item: T?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        binding.onBind(this)
    }
}
