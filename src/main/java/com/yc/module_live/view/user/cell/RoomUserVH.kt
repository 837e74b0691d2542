/*
 * A row in a room user list, showing the avatar, nickname and the role text from getRoomRole. The
 * accept and refuse buttons are visible only when an onOpt callback was supplied. They report the
 * bound user with true or false. A tap on the row goes to onItemClick.
 */
package com.yc.module_live.view.user.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.User
import com.yc.module_base.model.getRoomRole
import com.yc.module_live.R
import java.util.HashMap

/** 房间用户列表的一行：头像、昵称、角色；onOpt 不为空时显示同意/拒绝（排麦管理） */
internal class RoomUserVH(
    parent: ViewGroup,
    private val onItemClick: (User) -> Unit,
    private val onOpt: ((User, Boolean) -> Unit)? = null
) : AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_room_user_list_item)) {

    init {
        // Listeners are set once per holder and read item at tap time, so they follow each
        // rebinding.
        itemView.setOnClickListener { item?.let(onItemClick) }
        // When onOpt is null, invoke is skipped. The buttons are also hidden in that case.
        itemView.findViewById<TextView>(R.id.tvAccept).setOnClickListener { item?.let { onOpt?.invoke(it, true) } }
        itemView.findViewById<TextView>(R.id.tvRefuse).setOnClickListener { item?.let { onOpt?.invoke(it, false) } }
    }

    override fun setViewData(context: Context, item: User?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item stops the binding before any view is changed.
        item ?: return
        itemView.findViewById<ImageView>(R.id.ivAvatar).loadImage(item.picture, drawable(R.drawable.icon_app_def), isCircle = true)
        itemView.findViewById<TextView>(R.id.tvName).text = item.nickName
        // A missing role is looked up as 0.
        itemView.findViewById<TextView>(R.id.tvRole).text = getRoomRole(item.roomRole ?: 0)
        // Visibility is set again on every bind from onOpt, which is fixed for the holder. So
        // every row built by the same registration looks the same.
        listOf(R.id.tvAccept, R.id.tvRefuse).forEach {
            if (onOpt != null) itemView.findViewById<TextView>(it).toVisible() else itemView.findViewById<TextView>(it).toGone()
        }
    }
}
