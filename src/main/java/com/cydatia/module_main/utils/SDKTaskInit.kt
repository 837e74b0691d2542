/*
 * Reports privacy consent to UMeng as granted, then initializes it on the application context with
 * the key and channel looked up through manifest().
 */
package com.cydatia.module_main.utils

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.xueyu.kotlinextlibrary.manifest

/**
 * 第三方 SDK 初始化，只在用户同意隐私协议后调用（UMeng 统计，及其上的分享 / 一键登录）
 */
object SDKTaskInit {

    fun initSDK(context: Context) {
        val app = context.applicationContext
        UMConfigure.submitPolicyGrantResult(app, true)
        UMConfigure.init(
            app,
            manifest<String>("UMENG_APPKEY"),
            manifest<String>("UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
    }
}
