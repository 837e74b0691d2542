/*
 * Lets the window's content draw under a transparent status bar; does nothing for a null window.
 */
package com.yc.module_live.view.preview

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 透明状态栏，内容延伸到状态栏下
 */
fun Window?.translucentStatusBar() {
    this ?: return
    // The translucent flag is cleared and system bar backgrounds are enabled so that
    // statusBarColor takes effect.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    statusBarColor = Color.TRANSPARENT
}
