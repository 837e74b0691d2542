/*
 * Half-screen bottom sheet hosting a WebView with JavaScript enabled. RoomGameBottomDialog and
 * RoomBlindBoxBottomDialog add nothing but their own name, and the blind-box one requires a
 * non-null url.
 */
package com.yc.module_live.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.module_live.R

/**
 * 房间里半屏打开的 H5 页
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
open class RoomWebBottomDialog(activity: Activity, private val url: String?) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.module_room_web_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<WebView>(R.id.webView).run {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            // A null url leaves the WebView blank.
            url?.let { loadUrl(it) }
        }
    }
}

/** 半屏游戏 */
class RoomGameBottomDialog(activity: Activity, url: String?) : RoomWebBottomDialog(activity, url)

/** 盲盒、神豪礼物页 */
class RoomBlindBoxBottomDialog(activity: Activity, url: String) : RoomWebBottomDialog(activity, url)
