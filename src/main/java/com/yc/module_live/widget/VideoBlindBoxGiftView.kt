/*
 * Shows the gift a blind box opened, found by giftId in GiftManager's list, for 3 seconds;
 * initPlayerController must add the image view first. A new box restarts the 3-second timer, and
 * removeAllGift cancels the timer and hides the view.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.BlindBox

/**
 * 盲盒开出礼物的动画：显示开出的礼物 3 秒
 */
class VideoBlindBoxGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var image: ImageView? = null
    private val hide = Runnable { toGone() }

    fun initPlayerController(context: Context, owner: LifecycleOwner) {
        image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        toGone()
    }

    fun removeAllGift() {
        removeCallbacks(hide)
        toGone()
    }

    fun openBlindBox(box: BlindBox) {
        val gift = GiftManager.getAllGiftList().firstOrNull { it.giftId == box.giftId }
        // Prefers the large animated url, then the static image; an unknown gift loads null.
        image?.loadImage(gift?.gifUrlMax ?: gift?.imgUrl)
        toVisible()
        removeCallbacks(hide)
        postDelayed(hide, 3000)
    }
}
