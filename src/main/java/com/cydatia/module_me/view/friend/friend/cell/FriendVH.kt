/*
 * Binds friend rows and defines bindUser, which fills the avatar, nickname, signature and state
 * label of the shared friend row layout. FriendVH shows 好友 for rows marked isFriend. FollowVH
 * calls the same helper with its own label, so both holders depend on the view ids that bindUser
 * looks up.
 */
package com.cydatia.module_me.view.friend.friend.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.FriendWrap
import com.yc.module_base.model.User
import java.util.HashMap

/**
 * 好友/粉丝行：头像、昵称、签名；点整行看资料。
 */
class FriendVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
    AlphaBaseViewHolder<FriendWrap>(parent.inflate(R.layout.module_me_item_friend)) {

    init {
        // The listener reads item when clicked, so a recycled holder reports the row it is
        // currently bound to, and an unbound holder ignores the tap.
        itemView.setOnClickListener { item?.let { onItemClick(it.user) } }
    }

    override fun setViewData(
        context: Context,
        item: FriendWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // Rows that are not friends get an empty label, which also clears a label left by a
        // recycled row.
        item?.let { bindUser(itemView, it.user, if (it.isFriend) "好友" else "") }
    }
}

/** Fills the shared user row of the friend lists. */
fun bindUser(itemView: android.view.View, user: User, state: String) {
    // The avatar is loaded as a 48 dp circle, with the icon_app_def drawable passed along as the
    // second argument.
    itemView.findViewById<ImageView>(R.id.ivAvatar)
        .loadImage(user.picture, drawable(R.drawable.icon_app_def), isCircle = true, width = 48.dp, height = 48.dp)
    itemView.findViewById<TextView>(R.id.tvName).text = user.nickName
    itemView.findViewById<TextView>(R.id.tvSign).text = user.signatures
    // The label is always written, so the caller decides whether it is blank.
    itemView.findViewById<TextView>(R.id.tvState).text = state
}
