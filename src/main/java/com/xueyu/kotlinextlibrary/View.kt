package com.xueyu.kotlinextlibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

fun View.toGone() {
    visibility = View.GONE
}

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toInVisible() {
    visibility = View.INVISIBLE
}

fun View.widthAndHeight(w: Int, h: Int) {
    val lp = layoutParams ?: ViewGroup.LayoutParams(w, h)
    lp.width = w
    lp.height = h
    layoutParams = lp
}

/** Shows the view when the receiver is true, otherwise hides it (GONE). */
fun Boolean?.visibleOrGone(view: View) {
    if (this == true) view.toVisible() else view.toGone()
}

/** Shows the view and runs [onVisible] when [show] is true, otherwise hides it (GONE). */
fun visibleOrGone(show: Boolean, view: View, onVisible: () -> Unit) {
    if (show) {
        view.toVisible()
        onVisible()
    } else view.toGone()
}
