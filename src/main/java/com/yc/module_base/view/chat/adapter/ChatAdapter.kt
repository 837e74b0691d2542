/*
 * Shows one conversation's messages in a RecyclerView from its own list, which callers fill
 * through addChat, addChatList and setMessageData. Duplicates are filtered by instance, database
 * id or non-zero seqId, so one message reaching the adapter twice is shown once. Each row parses
 * the body as MessageInfo to pick its side (own messages at the end), text or image content, and
 * whether the resend marker shows, and taps go to one OnChatClickListener.
 */
package com.yc.module_base.view.chat.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.GsonUtil
import com.yc.module_base.R
import com.yc.module_base.db.entity.ChatMessage
import com.yc.module_base.db.entity.ImageMessage
import com.yc.module_base.db.entity.MessageInfo
import com.yc.module_base.db.entity.TextMessage
import com.yc.module_base.ext.getUserId

/**
 * 私信消息列表：按时间从旧到新，自己发的靠右；发送失败的可以点“!”重发
 */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.ChatVH>() {

    interface OnChatClickListener {
        fun onItemClick()
        fun onAgainSend(chat: ChatMessage?, pos: Int)
        fun onImageItemClick(imagePath: String)
    }

    private val list = ArrayList<ChatMessage>()
    private var listener: OnChatClickListener? = null

    fun setChatClickListener(listener: OnChatClickListener) {
        this.listener = listener
    }

    /**
     * Matches by identity, then id, then seqId; a seqId of null or 0 is not compared, so a message
     * without a seqId matches only by instance or id.
     */
    private fun contains(chat: ChatMessage) =
        list.any { it === chat || (chat.id != null && it.id == chat.id) || (chat.seqId != null && chat.seqId != 0L && it.seqId == chat.seqId) }

    /**
     * Appends at the end without sorting, so it fits a message newer than all others; a duplicate
     * returns false and changes nothing.
     */
    fun addChat(chat: ChatMessage): Boolean {
        if (contains(chat)) return false
        list.add(chat)
        notifyItemInserted(list.size - 1)
        return true
    }

    fun addChatList(chats: List<ChatMessage>): Boolean {
        // After appending, the whole list is re-sorted by time, with null counted as 0; sortBy is
        // stable, so equal times keep their order. An older page with times 1 to 5 added after 6
        // to 25 ends up in front.
        val added = chats.filter { !contains(it) }
        if (added.isEmpty()) return false
        list.addAll(added)
        list.sortBy { it.time ?: 0L }
        notifyDataSetChanged()
        return true
    }

    /** append 为 false 时替换全部 */
    fun setMessageData(append: Boolean, chats: List<ChatMessage>) {
        // With append false the list is emptied first so the chats replace everything; the view is
        // refreshed whether or not anything was added.
        if (!append) list.clear()
        addChatList(chats)
        notifyDataSetChanged()
    }

    fun notifyChatChange(chat: ChatMessage) {
        // Finds the message by instance only, so callers pass the same object they added, for
        // example after changing its error flag.
        val index = list.indexOfFirst { it === chat }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatVH =
        ChatVH(LayoutInflater.from(parent.context).inflate(R.layout.module_base_chat_item, parent, false))

    override fun onBindViewHolder(holder: ChatVH, position: Int) = holder.bind(list[position], position)

    inner class ChatVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText = itemView.findViewById<TextView>(R.id.tvChatText)
        private val ivImage = itemView.findViewById<ImageView>(R.id.ivChatImage)
        private val tvError = itemView.findViewById<TextView>(R.id.tvChatError)

        // A body that is not valid JSON gives info null: the row then takes its side from fromId
        // and shows empty text.
        fun bind(chat: ChatMessage, position: Int) {
            val info = try {
                GsonUtil.getGsonInstance().fromJson(chat.body, MessageInfo::class.java)
            } catch (e: Exception) {
                null
            }
            // The sender in the body takes precedence over the stored fromId.
            val mine = (info?.fromUser?.userId ?: chat.fromId) == getUserId()
            (itemView as LinearLayout).gravity = if (mine) Gravity.END else Gravity.START
            itemView.setOnClickListener { listener?.onItemClick() }
            // kind 2 is drawn as an image from ImageMessage.path; every other kind is read as
            // TextMessage text.
            if (info?.kind == 2) {
                val image = GsonUtil.getGsonInstance().fromJson(info.content, ImageMessage::class.java)
                tvText.toGone()
                ivImage.toVisible()
                ivImage.loadImage(image?.path)
                ivImage.setOnClickListener { image?.path?.let { listener?.onImageItemClick(it) } }
            } else {
                ivImage.toGone()
                tvText.toVisible()
                tvText.text = info?.content?.let { GsonUtil.getGsonInstance().fromJson(it, TextMessage::class.java)?.text } ?: ""
            }
            if (chat.error == true) tvError.toVisible() else tvError.toGone()
            // The listener gets the position from this bind.
            tvError.setOnClickListener { listener?.onAgainSend(chat, position) }
        }
    }
}
