/*
 * Binds one public chat row in a live room list. The row shows a sender info view and a content
 * TextView, and the content's margin and background depend on whether the chat has a background
 * image. setViewData appends font-tagged pieces for the sender name and for a content part chosen
 * by the message's target, then parses the result as HTML. Taps on the row and on the content text
 * both send the bound chat to the callback.
 */
package com.yc.module_live.view.toplayer.cell

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.string
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadBg
import com.yc.baselibrary.ext.msgImageGetter
import com.yc.baselibrary.ext.StringKit
import com.yc.module_base.ext.userId
import com.yc.module_base.widget.RoomChatUserInfoView
import com.yc.module_live.R
import com.yc.module_live.model.Chat
import com.yc.module_live.model.PublicChatWrap
import java.util.HashMap

/** 用户头像 + 昵称 + 职位 + 聊天内容 */
internal class PublicChatTextVH(parent: ViewGroup, private val onItemClick:(chat: Chat?) -> Unit) : AlphaBaseViewHolder<PublicChatWrap>(parent.inflate(R.layout.module_room_user_public_chat_text)), MainScopeDelegate{

    init {
        itemView.setOnClickListener {
            // The lambda reads item when the tap happens, so a recycled holder reports the chat it
            // is bound to at that moment, which may be null.
            onItemClick(item.chat)
        }

        // A view with its own click listener handles its own taps, so the content text needs this
        // listener to report the chat like the rest of the row.
        itemView.findViewById<TextView>(R.id.tvChatContent).setOnClickListener {
            onItemClick(item.chat)
        }
    }

    override fun setViewData(context: Context, item: PublicChatWrap?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item?.run {
            // A wrap without a chat returns early and leaves the row's views as they were.
            val chat = item.chat ?: return@run
            val chatImg = chat.chatImg
            // Both branches set the margin and the background, so a recycled row never keeps the
            // previous message's look: no image gives 10 dp and the white rounded drawable, and an
            // image gives 5 dp.
            if(chatImg.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvChatContent).apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).marginStart = getDp(10)
                    // Assigning the params back goes through setLayoutParams, which requests a new
                    // layout so the changed margin takes effect.
                    layoutParams = layoutParams
                }
                itemView.findViewById<TextView>(R.id.tvChatContent).apply {
                    background = drawable(R.drawable.sp_r14_alpha_90_white)
                }
            }else{
                itemView.findViewById<TextView>(R.id.tvChatContent).apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).marginStart = getDp(5)
                    layoutParams = layoutParams
                }
                context.loadBg(itemView.findViewById<TextView>(R.id.tvChatContent), chatImg)
            }
            itemView.findViewById<RoomChatUserInfoView>(R.id.userView).run {
                setUserInfo(chat.chatFromUser)
            }

            // Shadow sizes are in pixels: at a density of 3.0 the radius is 3 px and each offset
            // is 1 px.
            val scale = mContext.resources.displayMetrics.density
            val shadowRadius = (1 * scale) // 阴影扩散的范围大小
            val shadowDx = shadowRadius/3 // 阴影水平偏移
            val shadowDy = shadowRadius/3 // 阴影垂直偏移
            val shadowColor: Int = ContextCompat.getColor(mContext, R.color.black) // 阴影颜色

            itemView.findViewById<TextView>(R.id.tvChatContent).setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

            val builder = SpannableStringBuilder()
            builder.append(
                StringKit.getFontTag(
                    StringKit.replaceBlank(chat.fromUserName),
                    string(R.string.nickname_color),
                    true,
                    true,
                    true
                )
            )

            // A mention of the current user gets a separate "@你，" part unless the current user is
            // the anchor. An anchor who is mentioned falls to the last branch and sees
            // "@name，content".
            if(chat.toUserId == userId && userId != chat.anchorId) {
                builder.append(
                    StringKit.getFontTag(
                        "@你，",
                        string(R.string.at_color),
                        false,
                        false
                    )
                )
                builder.append(
                    StringKit.getFontTag(
                        chat.content ?: "",
                        string(R.string.content_color),
                        false,
                        false
                    )
                )
            }
            else if(chat.toUserId == 0L) {
                // With a target id of 0, only the content is appended, with no @ part.
                builder.append(
                    StringKit.getFontTag(
                        chat.content ?: "",
                        string(R.string.content_color),
                        false,
                        false
                    )
                )
            }
            else {
                builder.append(
                    StringKit.getFontTag(
                        "@${StringKit.replaceBlank(chat.toUserName)}，${chat.content ?: ""}",
                        string(R.string.content_color),
                        false,
                        false
                    )
                )
            }

            // The image getter supplies drawables for image tags, and with a null tag handler
            // unknown tags are left out.
            val str = Html.fromHtml(builder.toString(), msgImageGetter(context), null)
            itemView.findViewById<TextView>(R.id.tvChatContent).text = str
            itemView.findViewById<TextView>(R.id.tvChatContent).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
