/*
 * Supplies the XBanner callbacks for the recommend carousel. An image loader draws each Banner
 * rounded and stretched, an item click enters a room or opens a web page, and the whole-row click
 * does nothing.
 */
package com.cydatia.module_home.view.cell

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.stx.xhb.androidx.XBanner
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.model.Banner
import com.yc.module_base.model.BannerGoType
import com.yc.module_base.model.Room
import com.yc.module_base.utils.RoomManager

/** 轮播整行的点击：页面点击走 [HomeRecommendBannerItemClickListener]，整行本身不跳转 */
object HomeRecommendBannerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

/** 轮播图片加载 */
object HomeRecommendBannerImageLoader : XBanner.XBannerAdapter {
    /**
     * The casts assume model is a Banner and view is an ImageView; any other type throws
     * ClassCastException.
     */
    override fun loadBanner(banner: XBanner, model: Any, view: View, position: Int) {
        (view as ImageView).loadImage((model as Banner).imgUrl, radius = 8, scaleType = ImageView.ScaleType.FIT_XY)
    }
}

/** 轮播点击：房间类型进房间（url 为房间号），其余打开网页 */
class HomeRecommendBannerItemClickListener(private val context: Context) : XBanner.OnItemClickListener {
    override fun onItemClick(banner: XBanner, model: Any, view: View, position: Int) {
        val item = model as Banner
        if (item.goType == BannerGoType.ROOM.type) {
            // Only a url that parses as a Long starts a room, for example "123" becomes
            // Room(roomId = 123). A url such as "abc" or null is ignored without feedback.
            item.url?.toLongOrNull()?.let { RoomManager.start(context, Room(roomId = it)) }
        } else if (!item.url.isNullOrEmpty()) {
            // Reached only for a non-room banner with a non-empty url, which WebViewActivity
            // receives under "h5_url". A non-room banner with no url does nothing.
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("h5_url", item.url))
        }
    }
}
