/*
 * Shows the app name with the installed version and opens agreement pages in the shared web view
 * screen. Each of the three rows builds an Intent to WebViewActivity carrying the page address
 * under "h5_url" and the title under "h5_title", then starts it with request code -1. The view
 * model does nothing on this screen.
 */
package com.cydatia.module_me.view.aboutus

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.cydatia.module_me.R
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.baselibrary.widget.UserPageItemWidget

class AboutUsActivity : BaseActivity<AboutUsVM>() {

    override fun getLayoutId(): Int = R.layout.module_main_activity_about_us

    override fun initView() {
        // The version name comes from the installed package through AppUtils and is appended after
        // the fixed name prefix and " v".
        findViewById<TextView>(R.id.tvAppName).let { it.text = "红桃 v"+AppUtils.getAppVersionName() }
        findViewById<UserPageItemWidget>(R.id.user).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("h5_url", "http://agreements.example/anchor")
            intent.putExtra("h5_title", "用户协议")
            // A negative request code means no result is delivered back to this activity, so this
            // acts like a plain start.
            startActivityForResult(intent, -1, null)
        }
        findViewById<UserPageItemWidget>(R.id.userPrivacy).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("h5_url", "http://agreements.example/conceal")
            intent.putExtra("h5_title", "红桃用户隐私协议")
            startActivityForResult(intent, -1, null)
        }

        findViewById<UserPageItemWidget>(R.id.anchorPrivacy).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("h5_url", "http://agreements.example/anchor")
            intent.putExtra("h5_title", "主播协议")
            startActivityForResult(intent, -1, null)
        }

    }

    /**
     * Nothing needs to run after the views are set up.
     */
    override fun ready() {
    }
}
