package com.yc.module_live.view.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.module_base.ext.getUserId
import com.yc.module_base.model.User
import com.yc.module_live.R
import com.yc.module_live.databinding.ModuleRoomPrivateChatDialogBinding
import com.yc.module_live.view.BaseRoomVm
import com.yc.module_live.view.popup.TopPopupFragment
import com.yc.module_live.view.user.cell.RoomUserVH

/**
 * 私信：选房间里的一位在线用户，和他私聊
 */
class RoomPrivateChatDialog(
    context: Context,
    private val fragment: TopPopupFragment<*>,
    private val onUserClick: (User) -> Unit
) : BottomPopupView(context) {

    private val list = ObservableAdapterList<Any>()

    override fun getImplLayoutId(): Int = R.layout.module_room_private_chat_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = ModuleRoomPrivateChatDialogBinding.bind(getChildAt(0))
        val adapter = MutableAdapter(list).apply {
            register(User::class.java) { RoomUserVH(it, { user ->
                dismiss()
                onUserClick(user)
            }) }
        }
        binding.recyclerView.bind(adapter)
        list.setNewData((fragment.viewModel as BaseRoomVm).userList.filter { (it as? User)?.userId != getUserId() })
    }
}
