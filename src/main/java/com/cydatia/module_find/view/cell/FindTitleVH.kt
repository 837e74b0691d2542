/*
 * Binds a section header: it sets the title text and shows or hides a "more" area according to the
 * item. Tapping that area opens ActivitiesActivity, but only for titles whose type matches
 * TitleType.BANNER. For any other type, the tap does nothing.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.cydatia.module_find.model.TitleItem
import com.cydatia.module_find.model.TitleType
import com.cydatia.module_find.view.activities.ActivitiesActivity
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.visibleOrGone
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter

class FindTitleVH(parent: ViewGroup) : AlphaBaseViewHolder<TitleItem>(
    parent.inflate(R.layout.module_find_item_title)) {

    override fun setViewData(context: Context,
                             item: TitleItem?,
                             position: Int,
                             viewType: Int,
                             recyclerView: RecyclerView?,
                             mutableAdapter: MutableAdapter,
                             map: HashMap<String, Any>,
                             observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)

        item?.let { titleItem ->

            titleItem.isShowMore.visibleOrGone(itemView.findViewById<LinearLayout>(R.id.llMore))
            itemView.findViewById<TextView>(R.id.tvTitle).text = titleItem.title
            // The listener is replaced on every bind and captures this bind's titleItem, so a
            // recycled header acts on its current item, not a previous one.
            itemView.findViewById<LinearLayout>(R.id.llMore).setOnClickListener {
                if (titleItem.type == TitleType.BANNER.type) {
                    // Starts ActivitiesActivity with an explicit intent and a null options bundle,
                    // using the context passed into this bind.
                    context.startActivity(Intent(context, ActivitiesActivity::class.java), null)
                }
            }
        }
    }
}
