package com.yc.module_live.view.game

import android.view.ViewGroup
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.module_base.model.Game
import com.yc.module_live.view.game.cell.RoomGameVH

/**
 * Builds each game cell. owner gives the cell the dialog whose onGameClick and dismiss it calls.
 */
class GameRoomVHCreator(private val owner: GameViewAdapterInit) :
    (ViewGroup) -> BaseViewHolder<Game> {
    override fun invoke(it: ViewGroup): BaseViewHolder<Game> {
        // Only games with a url can be opened; the dialog closes after a pick
        return RoomGameVH(it) {
            if (it.url != null) {
                owner.dialog.onGameClick(it)
                owner.dialog.dismiss()
            }
        }
    }
}
