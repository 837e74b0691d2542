/*
 * Binds one collected-room row: a rounded cover image, a circle-cropped live badge, three text
 * lines and a pair of collect/collected buttons. Tapping the row hands the room and its adapter
 * position to the supplied callback. Either button sends a follow or unfollow request through the
 * lazily built service. On success the flag is written to the wrapper that was tapped, and the
 * buttons are redrawn only if this holder still shows that wrapper. Button state is always read
 * from the current item's isCollect flag, never from the Room passed to seRoomData.
 */
package com.cydatia.module_me.view.collect.cell

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_me.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.PostRoomFollowOrUnFollowBody
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomWrap
import com.yc.networklibrary.remote.RetrofitManager

import java.util.HashMap

import kotlinx.android.synthetic.main.module_me_collect__room_item.view.*

/**
 * @ClassName CollectRoomVH
 * @Description 持有类型RoomWrap对象的ViewHolder
 * @Description ViewHolder的作用就是将界面元素进行缓存，以便于重用。
 * 外部的Delegate根据用户传入的Model类型进行ViewHolder的创建，
 * 每个Model应该有一个对应的ViewHolder的处理类，
 * 因此此处引入RoomWrap封装类，用泛型来进行强类型，从而避免进行转换。
 */
class CollectRoomVH(
    parent: ViewGroup,
    private val onItemClick: ((room: Room, index: Int) -> Unit)
) : AlphaBaseViewHolder<RoomWrap>(parent.inflate(R.layout.module_me_collect__room_item)),
    MainScopeDelegate {

    // Built on first use with no locking; it is only reached from the click handler below.
    private val commonService by lazy(mode = LazyThreadSafetyMode.NONE) {
        RetrofitManager().create(CommonService::class.java)
    }

    init {
        itemView.setOnClickListener {
            // adapterPosition is passed unchanged, so it can be RecyclerView.NO_POSITION (-1) if
            // the row is being removed when tapped.
            onItemClick.invoke(item.room, adapterPosition)
        }

        // Both buttons share one handler, so the action depends on isCollect and not on which
        // button was tapped.
        itemView.tvCollected.setOnClickListener {
            onClickCollect()
        }

        itemView.tvCollect.setOnClickListener {
            onClickCollect()
        }
    }

    override fun setViewData(
        context: Context,
        roomWrap: RoomWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(
            context,
            roomWrap,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList
        )
        // A null wrapper leaves the views showing whatever the last bind set.
        roomWrap?.let {
            seRoomData(it.room)
        }
    }

    fun seRoomData(room: Room) {
        itemView.ivOwnerAvater.loadImage(
            room.roomPic,
            defaultImage = drawable(R.drawable.icon_app_def) //1，如果图片加在成功，显示defaultImage或则defaultId
            , radius = 6,
            defaultWidth = 90.getDp(), //1默认图片的宽，如果是本地图片如果不设宽高，就是默认图片的大小
            defaultHeight = 90.getDp()
        )

        // Circle crop applied to both static and animated webp frames
        val circleCrop = CircleCrop()
        // The badge is a local drawable; the second optionalTransform applies the circle crop to
        // animated WebP frames as well as to static bitmaps.
        Glide.with(itemView.ivLive)
            .load(drawable(R.drawable.soha_live))
            .placeholder(drawable(R.drawable.icon_empty_image))
            .optionalTransform(circleCrop)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
            .into(itemView.ivLive)
        // setCollect reads item rather than the room argument, so the buttons match the holder's
        // current wrapper.
        setCollect()
        itemView.tvName.text = room.roomTitle
        itemView.tvTitle.text = room.themeName
        itemView.tvDes.text = room.themeTitle
    }

    private fun onClickCollect() {
        // 2 = unfollow, 1 = follow
        val wrap = item
        // For example, isCollect true gives 2 (unfollow), and on success the flag becomes false.
        val follow = if (wrap.isCollect) 2 else 1
        lifecycle.requestMix({
            // A null roomId is sent as 0.
            commonService.roomFollowOrUnFollow(
                PostRoomFollowOrUnFollowBody(
                    wrap.room.roomId ?: 0L,
                    follow
                )
            )
        }) {
            success {
                // Sets the flag of the room that was tapped from the value sent, and refreshes the
                // buttons only while this holder still shows that room.
                wrap.isCollect = follow == 1
                // The identity check skips the redraw if the holder has been recycled. The
                // captured wrapper is still updated, so the row shows the new state when it is
                // bound again.
                if (item === wrap) {
                    setCollect()
                }
            }
        }
    }

    private fun setCollect() {
        // Exactly one of the two buttons is visible after each call.
        if (item.isCollect) {
            itemView.tvCollect.toGone()
            itemView.tvCollected.toVisible()
        } else {
            itemView.tvCollect.toVisible()
            itemView.tvCollected.toGone()
        }
    }

}
