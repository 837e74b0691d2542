package com.yc.baselibrary.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.yc.baselibrary.R

/**
 * A note at the top of the screen that says why a permission is asked (shown while the system
 * asks), with a title and a description. It does not block touches below it.
 */
class TopDialog(context: Context, title: String, des: String) : Dialog(context) {

    init {
        setContentView(R.layout.base_dialog_top)
        findViewById<TextView>(R.id.tvTopTitle)!!.text = title
        findViewById<TextView>(R.id.tvTopDes)!!.text = des
        window?.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }
}
