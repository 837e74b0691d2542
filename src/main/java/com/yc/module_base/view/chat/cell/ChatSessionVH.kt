/*
 * Binds one conversation row through the base adapter's setViewData. It shows the other party's
 * round avatar with the app icon as fallback, the nickname or else the raw session id, a preview
 * of the last message and an unread badge. The click handler is set once in init and passes the
 * holder's item when tapped.
 */
package com.yc.module_base.view.chat.cell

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
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.R
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.TextMessage
import java.util.HashMap

/** 会话列表的一行：对方头像、昵称、最后一条消息和未读数角标 */
class ChatSessionVH(
    parent: ViewGroup,
    private val onItemClick: (ChatMessageWrap) -> Unit
) : AlphaBaseViewHolder<ChatMessageWrap>(parent.inflate(R.layout.module_base_chat_session_item)) {

    init {
        itemView.setOnClickListener { item?.let(onItemClick) }
    }

    override fun setViewData(context: Context, item: ChatMessageWrap?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // A null item shows nothing; the base class still binds first.
        item ?: return
        itemView.findViewById<ImageView>(R.id.ivSessionAvatar).loadImage(item.user?.picture, drawable(R.drawable.icon_app_def), isCircle = true)
        itemView.findViewById<TextView>(R.id.tvSessionName).text = item.user?.nickName ?: item.sessionId.toString()
        val info = try {
            GsonUtil.getGsonInstance().fromJson(item.chatMessage.body, MessageInfo::class.java)
        } catch (e: Exception) {
            null
        }
        // kind 2 shows the [图片] placeholder, kind 1 the parsed text; any other kind or a parse
        // failure leaves the preview empty.
        itemView.findViewById<TextView>(R.id.tvSessionContent).text = when (info?.kind) {
            2 -> "[图片]"
            1 -> try { GsonUtil.getGsonInstance().fromJson(info.content, TextMessage::class.java)?.text } catch (e: Exception) { null }
            else -> null
        } ?: ""
        val unread = itemView.findViewById<TextView>(R.id.tvSessionUnread)
        if (item.unReadCount > 0) {
            unread.toVisible()
            // Counts above 99 are capped: 150 shows 99+, 7 shows 7, and 0 hides the badge.
            unread.text = if (item.unReadCount > 99) "99+" else item.unReadCount.toString()
        } else unread.toGone()
    }
}
