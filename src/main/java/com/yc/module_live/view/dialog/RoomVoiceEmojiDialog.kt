/*
 * Bottom sheet with a grid of emoticons fetched from RoomRepository. Tapping one sends its id as a
 * mic sticker through RoomSocket and closes the sheet. Only EmojiData rows are registered, and the
 * list is replaced whole when the request succeeds.
 */
package com.yc.module_live.view.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.net.exception.check
import com.yc.module_base.model.EmojiData
import com.yc.module_live.R
import com.yc.module_live.view.RoomRepository
import com.yc.module_live.view.RoomSocket
import com.yc.module_live.view.dialog.cell.EmojiVH

/**
 * 麦上表情：选中的表情在自己的麦位上播放（只有麦上用户能发）
 */
class RoomVoiceEmojiDialog(context: Context) : BottomPopupView(context), MainScopeDelegate {

    private val list = ObservableAdapterList<Any>()

    /**
     * Reuses the game list layout, so that layout must contain a recyclerView.
     */
    override fun getImplLayoutId(): Int = R.layout.module_room_game_list_dialog

    override fun onCreate() {
        super.onCreate()
        val adapter = MutableAdapter(list).apply {
            register(EmojiData::class.java) { EmojiVH(it) { emoji ->
                RoomSocket.sendMicSticker(emoji.id)
                dismiss()
            } }
        }
        // Five emoticons per row.
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, GridLayoutManager(context, 5))
        // A new RoomRepository is made on each open; the list is filled only on success, so the
        // grid stays empty otherwise.
        requestMix({ RoomRepository().getEmoticonList().check() }) {
            success { list.setNewData(it) }
        }
    }
}
