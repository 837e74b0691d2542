package com.yc.baselibrary.systemui

import android.app.Activity
import android.os.Build
import android.view.View

/** Status bar look. */
object SystemUiCompat {

    /** light: dark icons on a light status bar; otherwise light icons. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
