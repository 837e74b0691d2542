package com.yc.baselibrary.ext

import android.widget.Toast
import com.xueyu.kotlinextlibrary.appContext

/** Shows [msg] briefly (from any thread); null or empty shows nothing. */
fun toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
}
