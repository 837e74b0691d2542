/*
 * Picks the API base url and hands it to RetrofitManager.
 */
package com.yc.module_base.net

import android.content.Context
import com.yc.module_base.R
import com.yc.networklibrary.remote.RetrofitManager

object LiveHttp {

    /** 接口地址取系统属性 app.api.url，未设置时取资源 api_base_url */
    fun initHttp(context: Context) {
        // A blank property counts as unset, so the resource string is used instead.
        val url = System.getProperty("app.api.url")?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.api_base_url)
        RetrofitManager.init(url)
    }
}
