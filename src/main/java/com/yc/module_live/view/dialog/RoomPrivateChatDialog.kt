/*
 * Bottom sheet that lists the local chat sessions from MessageRepository in a RecyclerView.
 * Tapping one dismisses the sheet and passes that user to onUserClick. Loading runs through
 * requestMix from MainScopeDelegate and replaces the whole list on success. The context must be an
 * Activity, because the repository is built from its application.
 */
package com.yc.module_live.view.dialog

import android.app.Activity
import android.content.Context
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.bind
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.MessageRepository
import com.yc.module_base.view.chat.cell.ChatSessionVH
import com.yc.module_live.R
import com.yc.module_live.databinding.ModuleRoomPrivateChatDialogBinding
import com.yc.module_live.view.popup.TopPopupFragment

/**
 * 私信：本机记录的会话（最近的在前，带未读数），点一个和他私聊
 */
class RoomPrivateChatDialog(
    context: Context,
    private val fragment: TopPopupFragment<*>,
    private val onUserClick: (User) -> Unit
) : BottomPopupView(context), MainScopeDelegate {

    private val list = ObservableAdapterList<Any>()
    /**
     * Lazy, so the cast to Activity happens on first use, and a context that isn't an Activity
     * fails there with a ClassCastException.
     */
    private val messageService by lazy { MessageRepository((context as Activity).application) }

    override fun getImplLayoutId(): Int = R.layout.module_room_private_chat_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = ModuleRoomPrivateChatDialogBinding.bind(getChildAt(0))
        val adapter = MutableAdapter(list).apply {
            register(ChatMessageWrap::class.java) { ChatSessionVH(it) { wrap ->
                dismiss()
                // A session with no user gets a User that carries only the sessionId as its
                // userId.
                onUserClick(wrap.user ?: User(userId = wrap.sessionId))
            } }
        }
        binding.recyclerView.bind(adapter)
        requestMix({ messageService.getUserChatMessageList() }) {
            success { list.setNewData(it) }
        }
    }
}
