/*
 * Acts as a factory function: each invoke builds a new MutableAdapter over the dialog's list and
 * registers the Game row delegate with this initializer.
 */
package com.yc.module_live.view.game

import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.model.Game

/**
 * 房间游戏列表的 adapter，行点击交给 dialog
 */
class GameViewAdapterInit(val dialog: GameViewDialog) : () -> MutableAdapter {
    override fun invoke(): MutableAdapter {
        return MutableAdapter(dialog.list).apply {
            addVhDelegate(Game::class.java, GameRoomVHCreator(this@GameViewAdapterInit))
        }
    }
}
