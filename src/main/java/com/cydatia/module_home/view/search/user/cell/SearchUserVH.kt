/*
 * Binds one row of the user search results: avatar, display ID, nickname, label chips, wealth
 * level and, only for users with a positive star level, an anchor level badge. setViewData hands
 * everything to the base binding first and then fills the views from the User. A null user leaves
 * the views as they were. A click on the row passes the currently bound item to the callback
 * supplied by the creator, which the search fragment uses to open the profile.
 */
package com.cydatia.module_home.view.search.user.cell

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.widget.FlowLayout
import com.yc.module_base.model.Label
import com.yc.module_base.model.User
import com.yc.module_base.widget.AnchorLevelView
import com.yc.module_base.widget.UserLevelView

class SearchUserVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
    AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_home_item_search)),
    MainScopeDelegate {
    init {
        itemView.setOnClickListener {
            // item is read when the click happens, so a recycled holder reports whichever user it
            // was last bound to.
            onItemClick(item)
        }
    }

    fun setLabels(labels: List<Label>?) {
        // Labels of the previously bound user are removed first, also when this user has none.
        itemView.findViewById<FlowLayout>(R.id.flowLayout).removeAllViews()
        // Null or empty labels leave the layout with no chips.
        if (labels?.isNotEmpty() != true) return


        val childCount = itemView.findViewById<FlowLayout>(R.id.flowLayout).childCount
        val size = labels.size

        // Chips beyond the new label count are dropped. For example, 5 children and 3 labels
        // removes 2 views starting at index 3.
        if (childCount > size) {
            itemView.findViewById<FlowLayout>(R.id.flowLayout).removeViews(size, childCount - size)
        }

        for (i in 0 until size) {
            val label = labels[i]

            var tvCity: TextView? = null
            // An existing child at this index is reused. Otherwise cityLayout stays null and a new
            // chip is inflated below.
            var cityLayout: View? =
                if (i < childCount) itemView.findViewById<FlowLayout>(R.id.flowLayout)
                    .getChildAt(i) else null

            // Only a newly inflated label view gets its text and colour set
            if (cityLayout == null) {
                cityLayout =
                    RelativeLayout.inflate(
                        itemView.context, R.layout.module_base_label_item, null,
                    ) as ViewGroup
                tvCity = cityLayout.findViewById(R.id.tv_city)
                itemView.findViewById<FlowLayout>(R.id.flowLayout).addView(cityLayout)
            }

            // The tag keeps the Label on its chip view. tvCity is non-null only for a chip
            // inflated in this pass, so only that chip gets text and colour.
            cityLayout.tag = label
            tvCity?.text = label.name
            // Color.parseColor expects a form such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse.
            tvCity?.setBackgroundColor(Color.parseColor(label.color.toString()))
        }
    }

    override fun setViewData(
        context: Context,
        item: User?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        // The base binding runs before any of this row's views are filled.
        super.setViewData(
            context,
            item,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList,
        )
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivAvater).loadImage(
                it.picture,
                defImg = R.drawable.icon_app_def.drawable(),
                imgType = 7,
                placeHolderSize = (60).dp,
                placeHolderSize1 = (60).dp,
            )

            itemView.findViewById<TextView>(R.id.tvId).text = "ID:${it.prettyId}"
            itemView.findViewById<TextView>(R.id.tvName).text = it.nickName?.replaceBlank()
            setLabels(it.labels)
            itemView.findViewById<UserLevelView>(R.id.tvRichesLevel)
                .setUserLevel(it.grade?.toInt() ?: 1, 12)
            // Both branches set visibility because row views are recycled: a user without a star
            // level must hide a badge left visible by a previous user. A null starLevel counts as
            // 0 and hides the badge.
            if ((it.starLevel ?: 0) > 0) {
                itemView.findViewById<AnchorLevelView>(R.id.anchorGender).toVisible()
                itemView.findViewById<AnchorLevelView>(R.id.anchorGender)
                    .setUserLevel(it.starLevel ?: 0)
            } else {
                itemView.findViewById<AnchorLevelView>(R.id.anchorGender).toGone()
            }
        }
    }
}
