/*
 * Sets the layout, titles the bar, loads the URL extra into the GameWebView, and makes back go
 * through the page history before leaving.
 */
package com.yc.baselibrary.view.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yc.baselibrary.R
import com.yc.baselibrary.widget.TitleBar

/** Shows the page of extra "h5_url" under a title bar with extra "h5_title". */
open class WebViewActivity : AppCompatActivity() {

    protected lateinit var webView: GameWebView

    open val layoutId get() = R.layout.base_activity_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        findViewById<TitleBar>(R.id.titleBar)?.setTitle(intent.getStringExtra("h5_title").orEmpty())
        // The layout must have a view with id webView, or this throws.
        webView = findViewById(R.id.webView)!!
        intent.getStringExtra("h5_url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroys the WebView before the activity is torn down.
        webView.destroy()
        super.onDestroy()
    }
}
