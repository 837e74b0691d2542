/*
 * Binds one room card in the home feed from a Room: cover image, certification badge, live
 * indicator, title, theme, hot count and family name. The click listener is set once in init and
 * reads item and itemPosition when the tap happens rather than capturing them, so a recycled
 * holder reports its current binding to onItemClick. A null Room skips the whole bind and leaves
 * the card as it was.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.tools.r8.outline2
import com.android.tools.r8.outline8
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydatia.module_home.R
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toInVisible
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.utils.NumString
import com.yc.module_base.model.Room
import kotlinx.android.synthetic.main.module_home_item_room.view.*

class HomeRoomVH(
    parent: ViewGroup,
    private val onItemClick: (Room, Int) -> Unit,
) : AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_home_item_room)) {

    private val imageWidth = outline2(30, deviceWidth, 2)

    init {
        itemView.setOnClickListener { onItemClick?.invoke(item, itemPosition) }
    }

    override fun setViewData(
        context: Context,
        item: Room?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(
            context,
            item,
            position,
            viewType,
            recyclerView,
            mutableAdapter,
            map,
            observableList
        )
        item?.let { room ->
            with(itemView) {
                // The cover is forced to an 88dp square, and the same 88dp size is passed to
                // loadImage with icon_app_def as the fallback drawable.
                ivCover.widthAndHeight(88.dp, 88.dp)
                ivCover.loadImage(
                    room.roomPic,
                    drawable(R.drawable.icon_app_def),
                    null,
                    false,
                    null,
                    false,
                    8,
                    null,
                    null,
                    88.dp,
                    88.dp
                )
                // The badge needs isAuth to be exactly true, so null and false both fall to the
                // last branch, which removes ll_ting. Among certified rooms, roomModel 2 and 3 get
                // their own text and icon, and any other value, say 5, shows the 多人厅 label.
                if (room.isAuth==true&&(room.roomModel==2)){
                    tvCertified.text="个播厅"
                    ll_ting.toVisible()
                    iv_type.setImageResource(R.drawable.icon_hone_only)
                }else if (room.isAuth==true&&room.roomModel==3){
                    tvCertified.text="表演厅"
                    iv_type.setImageResource(R.drawable.icon_hone_ting)
                    ll_ting.toVisible()
                }else if (room.isAuth==true){
                    tvCertified.text="多人厅"
                    iv_type.setImageResource(R.drawable.icon_home_d)
                    ll_ting.toVisible()
                }else{
                    ll_ting.toGone()
                }
                // The live icon ignores isAuth. Only roomModel 3 gets icon_home_play_red, and
                // every other model, null included, gets soha_live_new. Both requests pass a new
                // CircleCrop, the WebpDrawable type and icon_empty_image as placeholder, and
                // differ only in the drawable.
                if (room.roomModel==3){
                    val crop = CircleCrop()
                    (outline8(
                        crop,
                        Glide.with(ivLive)
                            .load(drawable(R.drawable.icon_home_play_red))
                            .placeholder(drawable(R.drawable.icon_empty_image)),
                        WebpDrawable::class.java
                    ) as RequestBuilder<*>).into(ivLive)
                }else{
                    val crop = CircleCrop()
                    (outline8(
                        crop,
                        Glide.with(ivLive)
                            .load(drawable(R.drawable.soha_live_new))
                            .placeholder(drawable(R.drawable.icon_empty_image)),
                        WebpDrawable::class.java
                    ) as RequestBuilder<*>).into(ivLive)
                }

                tvName.text = room.roomTitle
                tvTitle.text = room.themeName
                // A null hotNum is shown as the formatting of 0 rather than being left blank.
                tvHot.text = NumString.convertInt2(room.hotNum ?: 0L)
                // orEmpty treats null and empty alike. The name is hidden with toInVisible so it
                // keeps its space, unlike ll_ting, which is removed. Both branches set visibility,
                // so a recycled card never shows a stale family name.
                if (room.unionName.orEmpty().isNotEmpty()) {
                    tvFamilyName.toVisible()
                    tvFamilyName.text = room.unionName
                } else {
                    tvFamilyName.toInVisible()
                }
            }
        }
    }

}
