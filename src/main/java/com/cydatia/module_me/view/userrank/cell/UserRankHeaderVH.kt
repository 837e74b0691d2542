/*
 * Binds the header row of a user ranking. It fills three RoomUserRankView slots with the first,
 * second and third entries of a UserRankUserWarp, passing rank numbers 1, 2 and 3. Click listeners
 * are attached once, when the holder is created, and each one forwards its slot's User to the
 * onItemClick callback.
 */
package com.cydatia.module_me.view.userrank.cell

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydatia.module_me.R
import com.cydatia.module_me.model.UserRankUserWarp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.User
import com.yc.module_base.widget.RoomUserRankView

class UserRankHeaderVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
        AlphaBaseViewHolder<UserRankUserWarp>(
                parent.inflate(R.layout.module_me_item_rank_header)
        ) {

    /**
     * Each listener reads item when the tap happens, not when the listener is installed, so it
     * acts on whatever entry is bound at that moment. A missing wrap, a missing slot, or a userId
     * that is null or not positive makes the tap do nothing. For example, a null userId becomes
     * 0L, fails the > 0L test, and the callback is skipped.
     */
    init {

        itemView.findViewById<RoomUserRankView>(R.id.firstUser).setOnClickListener {
            if ((item?.firstAnchor?.userId ?: 0L) > 0L) item?.firstAnchor?.let {
                onItemClick.invoke(it)
            }
        }
        itemView.findViewById<RoomUserRankView>(R.id.secondUser).setOnClickListener {
            if ((item?.secondAnchor?.userId ?: 0L) > 0L) item?.secondAnchor?.let {
                onItemClick.invoke(it)
            }
        }
        itemView.findViewById<RoomUserRankView>(R.id.thirdUser).setOnClickListener {
            if ((item?.thirdAnchor?.userId ?: 0L) > 0L) item?.thirdAnchor?.let {
                onItemClick.invoke(it)
            }
        }
    }

    override fun setViewData(
            context: Context,
            wrap: UserRankUserWarp?,
            position: Int,
            viewType: Int,
            recyclerView: RecyclerView?,
            mutableAdapter: MutableAdapter,
            map: HashMap<String, Any>,
            observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, wrap, position, viewType, recyclerView, mutableAdapter, map, observableList)

        // With a null wrap nothing is rebound, so the three slots keep what they last showed.
        wrap?.let {
            itemView.findViewById<RoomUserRankView>(R.id.firstUser).setUserInfo(it.firstAnchor, 1)
            itemView.findViewById<RoomUserRankView>(R.id.secondUser)
                    .setUserInfo(it.secondAnchor, 2)
            itemView.findViewById<RoomUserRankView>(R.id.thirdUser).setUserInfo(it.thirdAnchor, 3)

        }

    }
}
