/*
 * Binds a Game to a cell that shows its icon and name. The icon is loaded with radius 12 at a
 * requested 103 by 103 dp. Tapping the cell opens the game's url in WebViewActivity under the
 * h5_url extra.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Game
import java.util.HashMap

class FindGameItemVH(parent: ViewGroup) :
    AlphaBaseViewHolder<Game>(parent.inflate(R.layout.module_find_item_game)) {

    override fun setViewData(
        context: Context, item: Game?, position: Int, viewType: Int,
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
        // A null item leaves the icon and name from any earlier bind.
        if (item != null) {
            val ivCover = itemView.findViewById<ImageView>(R.id.ivCover)
            ivCover.loadImage(
                item.icon,
                radius = 12,
                width = 103.dp,
                height = 103.dp
            )

            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            tvName.text = item.name
        }
    }

    init {
        // The listener is set once per holder and reads the holder's item when tapped, so after a
        // rebind it opens the newly bound game's url.
        itemView.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("h5_url", item!!.url)
            it.context.startActivity(intent)
        }
    }
}
