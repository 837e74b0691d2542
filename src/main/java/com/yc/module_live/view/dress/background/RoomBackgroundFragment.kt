/*
 * Shows the room's background choices in a three-column grid. On a tap, it marks that background
 * as the only selected one locally and sends its id through RoomSocket. The list comes from the
 * view model's roomBackgroundList, which loadData fills. The row holder only draws a wrap and
 * reports taps; the fragment's callback owns selection and sending.
 */
package com.yc.module_live.view.dress.background

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.model.Room
import com.yc.module_base.model.RoomBackgroundWrap
import com.yc.module_live.R
import com.yc.module_live.view.RoomSocket
import java.util.HashMap

/**
 * 房间背景：选中的背景发给房间，所有人的背景一起换（4034/4035）
 */
class RoomBackgroundFragment : BaseFragment<RoomBackgroundVm>() {

    companion object {
        @JvmStatic
        fun newInstance(room: Room?) = RoomBackgroundFragment().apply { arguments = bundleOf("room" to room) }
    }

    override fun getLayoutId(): Int = R.layout.module_room_user_list_fragment

    override fun initView() {
        val adapter = MutableAdapter(viewModel.roomBackgroundList).apply {
            // Tap order matters: clearBackground runs first with the tapped id, then the wrap is
            // flagged and the whole grid is redrawn. The new flag is therefore set after any
            // reset, and both the old and new rows repaint before the socket call.
            register(RoomBackgroundWrap::class.java) { BackgroundVH(it) { wrap ->
                viewModel.clearBackground(wrap.roomBackground.id)
                wrap.isSelect = true
                notifyDataSetChanged()
                RoomSocket.changeRoomBackground(wrap.roomBackground.id)
            } }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, GridLayoutManager(requireContext(), 3))
        viewModel.loadData(true, true)
    }

    private class BackgroundVH(parent: ViewGroup, onClick: (RoomBackgroundWrap) -> Unit) :
        AlphaBaseViewHolder<RoomBackgroundWrap>(parent.inflate(R.layout.module_room_gift_item)) {
        init {
            // The click reads the holder's current item at tap time, so a recycled holder reports
            // the row it now shows; a holder with no bound item does nothing.
            itemView.setOnClickListener { item?.let(onClick) }
        }

        override fun setViewData(context: Context, item: RoomBackgroundWrap?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
            super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
            item ?: return
            itemView.findViewById<android.widget.ImageView>(R.id.ivGift).loadImage(item.roomBackground.img)
            itemView.findViewById<TextView>(R.id.tvGiftName).text = item.roomBackground.name
            itemView.findViewById<TextView>(R.id.tvGiftPrice).text = ""
            itemView.isSelected = item.isSelect
        }
    }
}
