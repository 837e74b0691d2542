package com.yc.baselibrary.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** The WebView games and H5 pages run in: JavaScript and DOM storage on, links stay inside. */
@SuppressLint("SetJavaScriptEnabled")
class GameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }
}
