/*
 * Builds a HomeRoomVH for each Room row and sends taps to the fragment's gotoRoom, ignoring the
 * position the holder reports.
 */
package com.cydatia.module_home.view.new_

import android.view.ViewGroup

import com.cydatia.module_home.view.cell.HomeRoomVH
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.module_base.model.Room

class HomeNewAnchorListRoomViewHolderFactory(private val fragment: HomeNewAnchorListFragment) :
    (ViewGroup) -> BaseViewHolder<Room> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<Room> {
        return HomeRoomVH(parent) { room, _ ->
            fragment.gotoRoom(room)
        }
    }
}
