/*
 * Asks whether the user likes the host and shows the host's name and avatar. Confirm runs
 * onConfirm and then dismisses, and cancel only dismisses. The CustomerDialog from bindView is
 * kept so onDismiss can close it from outside.
 */
package com.yc.module_live.view.dialog

import android.view.View
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.xueyu.kotlinextlibrary.drawable
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.model.User
import com.yc.module_live.R
import com.yc.module_live.databinding.ModuleRoomReceiveHandInHandDialogBinding

/**
 * 是否喜欢主持人：确定时送一个抱抱礼物并关注
 */
class RoomHostAnchorLoveDialog(private val user: User, private val onConfirm: () -> Unit) : DialogCustomerInterface<Any> {

    private var dialog: CustomerDialog<Any>? = null

    override fun getLayoutId(): Int = R.layout.module_room_receive_hand_in_hand_dialog

    override fun bindView(dialog: CustomerDialog<Any>, view: View) {
        // Kept for onDismiss; it stays set even after a button has dismissed the dialog.
        this.dialog = dialog
        val binding = ModuleRoomReceiveHandInHandDialogBinding.bind(view)
        binding.tvTitle.text = "喜欢主持人${user.nickName ?: ""}吗？"
        binding.ivHeader.loadImage(user.picture, drawable(R.drawable.icon_app_def), isCircle = true)
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Does nothing before bindView, and clearing the reference makes a second call a no-op.
     */
    fun onDismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
