/*
 * Renders one GameWrap cell as a nested, three-column, vertically scrolling staggered grid of
 * games. The holder owns an ObservableAdapterList and a MutableAdapter built over it, and attaches
 * them to the inner RecyclerView once, at construction. Each later bind only swaps that list's
 * contents for the wrapper's gameList. Rows of type Game are drawn by FindGameItemVH.
 */
package com.cydatia.module_find.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cydatia.module_find.R
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.module_base.model.Game
import com.yc.module_base.model.GameWrap

class FindGameListVH(parent: ViewGroup) : AlphaBaseViewHolder<GameWrap>(
    parent.inflate(R.layout.module_find_game_list_cell)) {

    /**
     * Backing list of the inner grid. The adapter is built over this same instance, so replacing
     * its data is what refreshes the grid.
     */
    val list = ObservableAdapterList<Any>()

    private val adapter by lazy {
        MutableAdapter(list).apply {
            addVhDelegate(Game::class.java) { FindGameItemVH(it)}
        }
    }

    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL))
    }

    override fun setViewData(context: Context,
                             item: GameWrap?,
                             position: Int,
                             viewType: Int,
                             recyclerView: RecyclerView?,
                             mutableAdapter: MutableAdapter,
                             map: HashMap<String, Any>,
                             observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)

        // A null item leaves the previously bound games in place.
        item?.let {
            list.setNewData(it.gameList)
        }
    }
}
