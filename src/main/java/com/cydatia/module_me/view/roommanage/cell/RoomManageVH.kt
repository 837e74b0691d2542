/*
 * A RecyclerView cell that shows one Room and lets the user enter it, open its user management
 * screen, or toggle whether it is closed. setViewData fills the avatar, ID and name, and shows the
 * switch only when isMineRoom is true. A switch tap sends the opposite state through CommonService
 * in the MainScopeDelegate scope. Only on success does it flip item.isClosed and redraw the icon.
 */
package com.cydatia.module_me.view.roommanage.cell

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.roommanage.usermanager.RoomUserManageActivity
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.net.exception.checkError
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.PostRoomCloseBody
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

class RoomManageVH(parent: ViewGroup) :
    AlphaBaseViewHolder<Room>(parent.inflate(R.layout.module_me_item_me_room)), MainScopeDelegate {

    private val commonService: CommonService by lazyRetrofit { }

    /**
     * The listeners are set once and read item when clicked, so a recycled holder acts on the Room
     * bound at tap time.
     */
    init {
        itemView.findViewById<TextView>(R.id.tvRoomEnter).setOnClickListener {
            RoomManager.start(context, item)
        }
        itemView.findViewById<ImageView>(R.id.roomSwitch).setOnClickListener {
            onClickRoomState()
        }
        itemView.findViewById<TextView>(R.id.tvRoomManager).setOnClickListener {
            context.startActivity(Intent(context, RoomUserManageActivity::class.java).apply {
                putExtra("room_id", item.roomId)
            }, null)
        }
    }

    private fun onClickRoomState() {
        // This requests the inverse of the current state: isClosed 1 sends 0, and 0 or any other
        // value sends 1.
        requestMix({
            commonService.isCloseRoom(PostRoomCloseBody(if (item.isClosed != 1) 1 else 0)).checkError()
        }, {
            // The local state changes only in the success block, so a failed request leaves the
            // item and the icon as they were.
            success {
                if (item.isClosed != 1) {//0：正常 1：封禁
                    item.isClosed = 1
                } else {
                    item.isClosed = 0
                }
                setRoomState()
            }
        })
    }

    private fun setRoomState() {
        // This matches the toggle rule: exactly 1 shows the closed icon, and any other value shows
        // the open one.
        if (item.isClosed != 1) {//0：正常 1：封禁
            itemView.findViewById<ImageView>(R.id.roomSwitch).setImageResource(R.drawable.icon_common_switch_open)
        } else {
            itemView.findViewById<ImageView>(R.id.roomSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
    }

    override fun setViewData(
        context: Context,
        wrap: Room?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any?>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, wrap, position, viewType, recyclerView, mutableAdapter, map, observableList)
        // When item is null, no view is reset, so the row keeps what an earlier bind showed.
        item?.apply {
            itemView.findViewById<ImageView>(R.id.ivRoomAvatar).loadImage(
                roomPic,
                placeholder = drawable(R.drawable.icon_app_def),
                radius = 6,
                overrideWidth = 90.dp,
                overrideHeight = 90.dp
            )
            itemView.findViewById<TextView>(R.id.tvRoomId).text = "ID:$roomId"
            itemView.findViewById<TextView>(R.id.tvRoomName).text = roomTitle
            // A null isMineRoom counts as not mine and hides the switch. setRoomState runs before
            // the switch is shown, so a recycled row never shows the previous room's icon.
            if (isMineRoom == true) {
                setRoomState()
                itemView.findViewById<ImageView>(R.id.roomSwitch).toVisible()
            } else {
                itemView.findViewById<ImageView>(R.id.roomSwitch).toGone()
            }
        }
    }
}
