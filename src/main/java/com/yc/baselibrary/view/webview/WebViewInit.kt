package com.yc.baselibrary.view.webview

/**
 * Web content start-up at launch. Pages run in the system WebView ([GameWebView]), which needs no
 * kernel to be loaded, so there is nothing to prepare.
 */
object WebViewInit {
    @JvmStatic
    fun initQbSdk() = Unit
}
