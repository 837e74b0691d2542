/*
 * An avatar cell for the online-user strip. It binds the user's picture as a 30dp circle, with the
 * app's default icon as the placeholder. A tap reports the bound user.
 */
package com.yc.module_live.view.toplayer.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.User
import com.yc.module_live.R
import java.util.HashMap

/** 顶部在线用户头像 */
internal class OnlineUserVH(parent: ViewGroup, private val onItemClick: (User) -> Unit) :
    AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_room_online_user_item)) {

    init {
        // The bound item is read at click time, so the tap follows rebinding. A tap with no bound
        // item is ignored.
        itemView.setOnClickListener { item?.let(onItemClick) }
    }

    override fun setViewData(context: Context, item: User?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // The size is passed explicitly as 30dp for both width and height, and isCircle crops the
        // image round.
        itemView.findViewById<ImageView>(R.id.ivAvatar)
            .loadImage(item?.picture, drawable(R.drawable.icon_app_def), isCircle = true, width = getDp(30), height = getDp(30))
    }
}
