/*
 * Holds one row of a RecyclerView list and fills it from a User: a circular avatar, an optional
 * head frame, the nickname, either a pretty ID or a plain ID, level badges and an online marker.
 * The adapter calls setViewData, which forwards to the base holder and then to seUserData when the
 * user is non-null. A tap on the avatar goes to onItemClick, and a tap anywhere else on the row
 * goes to onItemChatClick, each with the holder's adapter position.
 */
package com.cydatia.module_home.view.users.cell

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.widget.image.FitXYTransformation
import com.yc.module_base.model.User

import kotlinx.android.synthetic.main.module_home_new_users_item.view.*

import java.util.HashMap

class NewUsersVH(
    parent: ViewGroup,
    private val onItemClick: (user: User, position: Int) -> Unit,
    private val onItemChatClick: (user: User, position: Int) -> Unit
) : AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_home_new_users_item)) {
    init {
        // Both listeners read item when clicked, not when bound, and pass the holder's current
        // adapter position.
        itemView.ivAvatar.setOnClickListener {
            onItemClick.invoke(item, adapterPosition)
        }
        itemView.setOnClickListener {
            onItemChatClick.invoke(item, adapterPosition)
        }
    }


    /**
     * Sets every view from the given user. Each optional view is shown or hidden in both branches,
     * so a recycled row never keeps the previous user's frame, ID style or online marker.
     */
    fun seUserData(user: User) {
//        头像
        itemView.ivAvatar.loadImage(
            user.picture,
            drawable(R.drawable.icon_app_def),
            isCircle = true,
            width = 58.dp,
            height = 58.dp
        )
//        头像框
        if (!user.headFrame.isNullOrEmpty()) {
            // Glide's optionalTransform applies this stretch-to-fit only when the loaded resource
            // is a WebpDrawable, so animated WebP frames are scaled and other image types are not
            // transformed by it.
            val fitXYTransformation = FitXYTransformation();
            Glide.with(itemView.ivFrame)
                .load(user.headFrame)
                .placeholder(drawable(R.drawable.icon_empty_image))
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(fitXYTransformation)
                )
                .into(itemView.ivFrame)
            itemView.ivFrame.toVisible()
        } else {
            itemView.ivFrame.toGone()
        }
//        用户名
        itemView.tvName.text = user.nickName?.replaceBlank()
//        用户id（靓号优先显示）
        val isPretty =
            user.prettyId != null && user.userId != user.prettyId && user.prettyId != 0L
        // Example: userId 1001 with prettyId 8888 shows the pretty view. A prettyId that is null,
        // 0 or equal to 1001 falls back to the plain "ID: 1001" text.
        if (isPretty)
            itemView.run {
                tvId.toGone()
                prettyView.toVisible()
                // isPretty already rules out null, so the 0L fallback only satisfies the nullable
                // type.
                prettyView.setPrettyId(user.prettyId ?: 0L)
            }
        else itemView.run {
            tvId.toVisible()
            prettyView.toGone()
            tvId.text =
                "ID: ${user.userId}"
        }
//        用户等级
        itemView.run {
            // A missing grade shows as level 1 and a missing VIP level as 0.
            tvUserLevel.setUserLevel(item.grade ?: 1)
            tvVipLevel.setUserLevel(item.vipLevel ?: 0)
        }
//        是否上线
        if (user.isOnline == true) itemView.ivInLine.toVisible() else itemView.ivInLine.toGone()
    }

    override fun setViewData(
        context: Context,
        user: User?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any?>,
        observableList: ObservableAdapterList<Any>
    ) {
        // The base implementation runs first. A null user then skips seUserData, so the row keeps
        // whatever it last showed.
        super.setViewData(
            context,
            user,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList
        )
        user?.also {
            seUserData(it)
        }
    }
}
