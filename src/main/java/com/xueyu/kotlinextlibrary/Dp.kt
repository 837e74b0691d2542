/*
 * Converts dp to px using the app's display density; the Int form rounds to the nearest px.
 */
package com.xueyu.kotlinextlibrary

/** dp to px. */
val Int.dp: Int get() = (this * appContext.resources.displayMetrics.density + 0.5f).toInt()

val Float.dp: Float get() = this * appContext.resources.displayMetrics.density

val Int.getDp: Int get() = dp
