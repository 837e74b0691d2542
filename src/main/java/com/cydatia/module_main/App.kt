package com.cydatia.module_main

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.manager.ActivityManager
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.net.LiveHttp

/**
 * The app's process start: what the screens assume before the first one opens. Routes are ready before the splash
 * navigates, activities are tracked for ActivityManager, Fresco is ready for its image views, and once privacy
 * consent was given (the splash asks on the first launch and then initialises HTTP itself) HTTP is ready for screens
 * the system restores without the splash.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ActivityManager.register(this)
        RouterInit.init(this)
        // Fresco draws the gift bar's sender heads (SimpleDraweeView)
        Fresco.initialize(this, null, null, false)
        if (Cache.getBoolean("user_privacy", false)) {
            LiveHttp.initHttp(this)
        }
    }
}
