/*
 * Shows up to two hot rooms side by side in one home list row. setViewData reads the HotRoomWrap's
 * hotRoomList and, by its size, fills the first card through setFirstData and the second through
 * setSecondData, hiding clSecond when there is only one room. The two setters do the same work on
 * separate sets of views: avatar, circular live badge, name, theme texts, heat count and family
 * name. A tap on either card passes the room at index 0 or 1 of the current item's list, with that
 * index, to onItemClick.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.HotRoomWrap
import com.yc.module_base.model.Room
import kotlinx.android.synthetic.main.module_home_hot_room.view.*
import java.util.HashMap

class HotRoomVH(
    parent: ViewGroup,
    private val onItemClick: (room: Room, position: Int) -> Unit
) :
    AlphaBaseViewHolder<HotRoomWrap>(parent.inflate(R.layout.module_home_hot_room)) {
    private val imageWidth = (deviceWidth - 36.getDp()) / 2.8f

    init {
        // The listener reads the list when clicked, not when bound, so it uses whatever item is
        // bound at that moment; the second card is visible, and so tappable, only after a two-room
        // list is bound.
        itemView.clFirst.setOnClickListener {
            onItemClick.invoke(item.hotRoomList[0], 0)
        }
        itemView.clSecond.setOnClickListener {
            onItemClick.invoke(item.hotRoomList[1], 1)
        }
    }

    fun  setFirstData(room: Room){
        with(itemView){
            // The avatar is requested at a fixed 88dp square with radius 100, with icon_app_def as
            // the fallback image.
            ivFirstOwnerAvater.loadImage(
                url = room.roomPic, 
                def = R.drawable.icon_app_def.drawable(),
                radius = 100,
                widthReal = 88.getDp(),
                heightReal = 88.getDp())
            // The same CircleCrop is applied to plain bitmaps and, through
            // WebpDrawableTransformation, to animated WebP frames, so the badge stays round in
            // either format.
            val circleCrop = CircleCrop()
            Glide.with(ivLive)
                .load(R.drawable.soha_live.drawable())
                .placeholder(R.drawable.icon_empty_image.drawable())
                .optionalTransform(circleCrop)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                .into(ivLive)
            tvFirstName.text = room.roomTitle
            tvFirstTitle.text = room.themeName
            tvFirstDes.text = room.themeTitle
            //热度为0不显示
            if (room.hotNum == null || room.hotNum != 0L) {
                tvFirstHot.toVisible()
                tvFirstHot.text = NumString.convertInt2(room.hotNum ?: 0)
            } else
                tvFirstHot.toGone()
            //有家族名才显示
            if (room.unionName.isNullOrEmpty().not()) {
                tvFirstFamilyName.toVisible()
                tvFirstFamilyName.text = room.unionName
            } else
                tvFirstFamilyName.toGone()
        }
    }
    fun  setSecondData(room: Room){
        with(itemView){
            ivSecondOwnerAvater.loadImage(
                url = room.roomPic,
                def = R.drawable.icon_app_def.drawable(),
                radius = 100,
                widthReal = 88.getDp(),
                heightReal = 88.getDp())
            val circleCrop = CircleCrop()
            Glide.with(ivLive2)
                .load(R.drawable.soha_live.drawable())
                .placeholder(R.drawable.icon_empty_image.drawable())
                .optionalTransform(circleCrop)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                .into(ivLive2)
            tvSecondName.text = room.roomTitle
            tvSecondTitle.text = room.themeName
            tvSecondDes.text = room.themeTitle
            //热度为0不显示
            if (room.hotNum == null || room.hotNum != 0L) {
                tvSecondHot.toVisible()
                tvSecondHot.text = NumString.convertInt2(room.hotNum ?: 0)
            } else
                tvSecondHot.toGone()
            //有家族名才显示
            if (room.unionName.isNullOrEmpty().not()) {
                tvSecondFamilyName.toVisible()
                tvSecondFamilyName.text = room.unionName
            } else
                tvSecondFamilyName.toGone()
        }
    }
    override fun setViewData(
        context: Context,
        room: HotRoomWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, room, position, viewType, recyclerView, mutableAdapter, map, observableList)
        room?.let {
            with(itemView){
                // List sizes other than 1 or 2 match no branch, so the views keep whatever the
                // previous binding put there.
                when(room.hotRoomList.size){
                    1->{
                        setFirstData(room.hotRoomList[0])
                        clSecond.toGone()
                    }
                    2->{
                        // clSecond has to be made visible again here because a recycled holder may
                        // have hidden it for a one-room list.
                        clSecond.toVisible()
                        setFirstData(room.hotRoomList[0])
                        setSecondData(room.hotRoomList[1])
                    }
                }
            }
        }
    }

}
