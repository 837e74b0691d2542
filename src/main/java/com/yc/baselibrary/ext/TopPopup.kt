package com.yc.baselibrary.ext

import android.content.Context
import com.yc.baselibrary.view.dialog.TopDialog

/** Shows a note at the top of the screen (why a permission is asked); keep it to dismiss it later. */
fun showTopPopup(context: Context, title: String, des: String): TopDialog? =
    TopDialog(context, title, des).apply { show() }
