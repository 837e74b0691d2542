package com.yc.baselibrary.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ComponentUtil {

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        closeKeyboard(activity.currentFocus ?: activity.window?.decorView)
    }

    @JvmStatic
    fun closeKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Copies [str] to the clipboard; false if there is no clipboard. */
    @JvmStatic
    fun copyStr(context: Context, str: String): Boolean {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        cm.setPrimaryClip(ClipData.newPlainText("text", str))
        return true
    }
}
