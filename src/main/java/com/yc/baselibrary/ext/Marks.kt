package com.yc.baselibrary.ext

import android.view.ViewGroup
import android.widget.TextView
import com.xueyu.kotlinextlibrary.dp

/** Replaces the children with one tappable tag per string (none for null), with the given margins. */
fun ViewGroup.setStringMarksView(
    list: List<String>?,
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0,
    onClick: (String) -> Unit
) {
    removeAllViews()
    list?.forEach { s ->
        val tv = TextView(context).apply {
            text = s
            setPadding(10.dp, 4.dp, 10.dp, 4.dp)
            setOnClickListener { onClick(s) }
        }
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        addView(tv, lp)
    }
}
