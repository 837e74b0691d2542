/*
 * Creates public chat text view holders whose click callback opens the owning fragment's user card
 * dialog for the clicked message's sender.
 */
package com.yc.module_live.view.toplayer

import android.view.ViewGroup

import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.module_base.model.User
import com.yc.module_live.model.PublicChatWrap
import com.yc.module_live.view.toplayer.cell.PublicChatTextVH

class PublicChatTextHolderFactory(
    private val fragment: TopLayerFragment
) : (ViewGroup) -> BaseViewHolder<PublicChatWrap> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<PublicChatWrap> {
        return PublicChatTextVH(parent) {
            // There is no null check here, so the sender id passed to User is null when the
            // callback argument is null.
            fragment.showUserCardDialog(User(null, it?.fromUserId))
        }
    }
}
