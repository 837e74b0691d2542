/*
 * Plays queued full-screen gift images one after another, 3 seconds each. add queues a url and
 * starts playback only when idle. playNext loads the head of the queue and posts end, which clears
 * playing and calls playNext again until the queue is empty and the view hides. The owner's
 * destruction, releasePlayerController and removeAllGift all drop the queue.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.Gift

/**
 * 全屏礼物（豪华礼物、座驾）动画：排队一个接一个播放，每个 3 秒
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val PLAY_TIME = 3000L
    }

    private val queue = ArrayDeque<String?>()
    private var image: ImageView? = null
    private var playing = false
    private val end = Runnable {
        playing = false
        playNext()
    }

    fun initPlayerController(context: Context, owner: LifecycleOwner) {
        image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        toGone()
        // 页面销毁时丢掉排队的动画，不再往已销毁的页面里加载
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = removeAllGift()
        })
    }

    fun releasePlayerController() {
        removeAllGift()
        removeAllViews()
        image = null
    }

    /** 停止当前动画，排队的留着 */
    fun detachView() {
        // Entries left in the queue wait until the next add, which restarts playback because
        // playing is now false.
        removeCallbacks(end)
        playing = false
        toGone()
    }

    fun removeAllGift() {
        queue.clear()
        detachView()
    }

    fun addGiftList(gift: Gift) = add(gift.gifUrlMax ?: gift.gifUrlMin)

    /** 座驾特效 */
    fun addGiftList(effectId: Int) = add(GiftManager.getAllGiftList().firstOrNull { it.giftId == effectId.toLong() }?.gifUrlMax)

    /**
     * Example: adding A and B while idle plays A for 3 s, then B, then hides the view.
     */
    private fun add(url: String?) {
        queue.addLast(url)
        if (!playing) playNext()
    }

    private fun playNext() {
        if (queue.isEmpty()) {
            toGone()
            return
        }
        playing = true
        toVisible()
        // A null url still takes a 3-second slot.
        image?.loadImage(queue.removeFirst())
        postDelayed(end, PLAY_TIME)
    }
}
