/*
 * Creates big-gift win view holders whose click callback opens the owning fragment's user card
 * dialog for the message's sender.
 */
package com.yc.module_live.view.toplayer

import android.view.ViewGroup

import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.module_live.model.BigGiftWinWrap
import com.yc.module_live.view.toplayer.cell.BigGiftMessageVH

class BigGiftMessageHolderFactory(
    private val fragment: TopLayerFragment
) : (ViewGroup) -> BaseViewHolder<BigGiftWinWrap> {
    override fun invoke(parent: ViewGroup): BaseViewHolder<BigGiftWinWrap> {
        return BigGiftMessageVH(parent){
            // A message with a null fromUser is ignored, and no dialog opens.
            it.fromUser?.let {
                fragment
                    .showUserCardDialog(it)
            }
        }
    }

}
