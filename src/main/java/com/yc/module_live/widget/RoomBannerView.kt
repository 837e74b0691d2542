/*
 * Cycles through a banner list, loading one image at a time and posting a Runnable that advances
 * every 3 seconds while more than one banner exists. show cancels any pending advance before
 * scheduling a new one, and detaching from the window cancels it too. A click opens the current
 * banner's url in WebViewActivity.
 */
package com.yc.module_live.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Banner

/**
 * 房间活动 banner：每 3 秒换一张，点击打开活动页
 */
class RoomBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private var banners: List<Banner> = emptyList()
    private var index = 0
    /**
     * Reads index when it runs, so it always advances from the banner currently shown.
     */
    private val next = Runnable { show(index + 1) }

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener {
            val banner = banners.getOrNull(index) ?: return@setOnClickListener
            if (banner.url.isNullOrEmpty()) return@setOnClickListener
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("h5_url", banner.url)
                putExtra("h5_title", banner.name)
                // Starting an activity from a non-Activity context needs a new task.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun setLifecycle(list: List<Banner>, lifecycle: Lifecycle) {
        banners = list
        if (list.isEmpty()) {
            toGone()
            return
        }
        toVisible()
        show(0)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private fun show(i: Int) {
        removeCallbacks(next)
        // Wraps around: with 3 banners, show(3) from index 2 returns to 0.
        index = if (banners.isEmpty()) 0 else i % banners.size
        loadImage(banners.getOrNull(index)?.imgUrl)
        if (banners.size > 1) postDelayed(next, 3000)
    }
}
