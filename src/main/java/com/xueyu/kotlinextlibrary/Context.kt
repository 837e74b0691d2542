package com.xueyu.kotlinextlibrary

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The running Application, found through the framework, so helpers work from objects, views and
 * view models without being handed a Context.
 */
@get:SuppressLint("PrivateApi")
val appContext: Context
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

fun color(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

val Int.color: Int get() = color(this)

fun drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

val Int.drawable: Drawable? get() = drawable(this)

fun string(@StringRes id: Int): String = appContext.getString(id)

/** Screen width in px. */
val deviceWidth: Int get() = appContext.resources.displayMetrics.widthPixels

/** Height of the action bar (toolbar) in px, from the theme; 48dp when the theme has none. */
val toolbarHeight: Int
    get() {
        val tv = android.util.TypedValue()
        return if (appContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
            android.util.TypedValue.complexToDimensionPixelSize(tv.data, appContext.resources.displayMetrics)
        else 48.dp
    }

/** A `<meta-data>` value of the application in the manifest, or null. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> manifest(key: String): T? = try {
    appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key) as? T
} catch (e: Exception) {
    null
}
