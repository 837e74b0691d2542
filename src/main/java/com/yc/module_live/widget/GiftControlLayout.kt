/*
 * Routes incoming gifts to two stacked channels. A gift joins a channel already showing the same
 * gift, else takes an idle channel that is not dismissing, else waits in a FIFO queue. When a
 * channel reports dismissal, onDismiss hands it the next waiting gift and folds every other
 * waiting gift of that kind into the same channel. Lucky gifts also play a win effect on their
 * channel.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.yc.module_base.model.Gift
import com.yc.module_base.model.LuckyWin

/**
 * 礼物条：两条通道轮流显示收到的礼物，同一礼物连送时合并计数，通道都忙时排队
 */
class GiftControlLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), GiftChannelLayout.OnDismissListener {

    private var listener: GiftChannelLayout.OnCurrentListener? = null
    /** 两条通道在第一个礼物到来时才建 */
    private val channels by lazy {
        List(2) {
            GiftChannelLayout(context).also {
                it.setOnDismissListener(this)
                // The listener is read only here, so setOnCurrentListener must run before the
                // first gift creates the channels.
                it.setOnGiftListener(listener)
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }
    private val waiting = ArrayDeque<Gift>()

    init {
        orientation = VERTICAL
    }

    fun setOnCurrentListener(listener: GiftChannelLayout.OnCurrentListener?) {
        this.listener = listener
    }

    fun addGift(gift: Gift) {
        val same = channels.firstOrNull { it.isShowing() && it.isSameGift(gift) }
        val channel = same ?: channels.firstOrNull { !it.isShowing() && !it.isDismissing } ?: return waiting.addLast(gift)
        if (same != null) same.receiveSameGift(gift) else channel.showGiftEffects(gift)
        showWin(channel, gift)
    }

    override fun onDismiss(channelLayout: GiftChannelLayout?, gift: Gift?) {
        val next = waiting.removeFirstOrNull() ?: return
        channelLayout ?: return
        val same = channels.firstOrNull { it.isShowing() && it.isSameGift(next) }
        if (same != null) same.receiveSameGift(next) else channelLayout.showGiftEffects(next)
        val target = same ?: channelLayout
        showWin(target, next)
        waiting.filter { target.isSameGift(it) }.forEach { target.receiveSameGift(it); showWin(target, it) }
        waiting.removeAll { target.isSameGift(it) }
        // When the gift merged into another channel, the dismissed one is still free, so it is
        // offered the next waiting gift.
        if (same != null) onDismiss(channelLayout, gift)
    }

    /** 幸运礼物中奖：在这条通道上播中奖效果 */
    private fun showWin(channel: GiftChannelLayout, gift: Gift) {
        // Only gifts with a positive luckyMulti show a win.
        if (gift.luckyMulti > 0) channel.showLuckyWin(LuckyWin(gift.giftId, gift.luckyWin))
    }

    fun switchRoom() {
        waiting.clear()
        // Checks childCount so that a room switch before any gift arrives does not create the
        // channels.
        if (childCount > 0) channels.forEach { it.cancelAnim() }
    }
}
