package com.yc.baselibrary.view.webview

import com.yc.baselibrary.R

/** A full-screen page (games that draw their own bar); same extras as [WebViewActivity]. */
class WebViewJsActivity : WebViewActivity() {
    override val layoutId get() = R.layout.base_activity_webview_full
}
