/*
 * Binds one FollowWrap row through the shared bindUser helper and reports taps on the whole row as
 * the wrapped user.
 */
package com.cydatia.module_me.view.friend.follow.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.friend.friend.cell.bindUser
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.FollowWrap
import com.yc.module_base.model.User
import java.util.HashMap

/**
 * 关注行：头像、昵称、签名；点整行看资料。
 */
class FollowVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
    AlphaBaseViewHolder<FollowWrap>(parent.inflate(R.layout.module_me_item_friend)) {

    init {
        // The listener is attached once and reads item when clicked, so it reports the row
        // currently bound to the holder and ignores clicks before binding.
        itemView.setOnClickListener { item?.let { onItemClick(it.user) } }
    }

    override fun setViewData(
        context: Context,
        item: FollowWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item leaves the recycled views unchanged. isFollow shows 已关注, and false sets an
        // empty label that clears any text left by a recycled row.
        item?.let { bindUser(itemView, it.user, if (it.isFollow) "已关注" else "") }
    }
}
