/*
 * Plays queued barrage messages one at a time, each a TextView sliding across from right to left
 * over 6 seconds. The animator's end listener removes the finished view, clears playing and starts
 * the next entry, so playing also marks the layout as busy.
 */
package com.yc.module_live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.yc.module_base.manager.GiftManager
import com.yc.module_live.R
import com.yc.module_live.model.Barrage
import com.yc.module_live.model.BarrageType

/**
 * 弹幕层：弹幕从右向左飘过，一条接一条。换房间时清空未播的弹幕
 */
class BarrageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val queue = ArrayDeque<Barrage>()
    private var playing: Animator? = null
    private var roomId = 0L

    fun switchAnchor(roomId: Long) {
        this.roomId = roomId
        // Clear before cancel: cancelling fires onAnimationEnd, whose playNext would otherwise
        // start a barrage from the previous room.
        queue.clear()
        playing?.cancel()
        removeAllViews()
    }

    fun startBarrage(barrage: Barrage) {
        queue.addLast(barrage)
        if (playing == null) playNext()
    }

    private fun playNext() {
        // An empty queue ends the chain here, with playing already null.
        val barrage = queue.removeFirstOrNull() ?: return
        val tv = TextView(context).apply {
            // Missing names or text, or a giftId with no matching gift, become empty strings.
            text = when (barrage.type) {
                BarrageType.ROOM_BARRAGE.type -> "${barrage.fromUser?.nickName ?: ""}：${barrage.text ?: ""}"
                BarrageType.BLIND_BOX_GIFT_BARRAGE.type -> "${barrage.fromUser?.nickName ?: ""}送给${barrage.toUser?.nickName ?: ""}的盲盒开出了" +
                    (GiftManager.getAllGiftList().firstOrNull { it.giftId == barrage.giftId }?.giftName ?: "")
                else -> barrage.text ?: ""
            }
            setTextColor(context.getColor(R.color.room_barrage_text))
            setBackgroundResource(R.drawable.bg_room_barrage)
        }
        addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width is 0 before the first layout, so the screen width is used instead; e.g. 1080 gives
        // translationX 1080 to -1080, 360 px per second.
        val w = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        playing = ObjectAnimator.ofFloat(tv, "translationX", w.toFloat(), -w.toFloat()).setDuration(6000).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(tv)
                    playing = null
                    playNext()
                }
            })
            start()
        }
    }
}
