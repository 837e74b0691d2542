package com.yc.baselibrary.ext

import android.content.Context

/** Text helpers for names and chat lines. */
object StringKit {

    /** [s] without spaces, tabs and line breaks (null gives ""). */
    @JvmStatic
    fun replaceBlank(s: String?): String = s?.replace(Regex("\\s*|\t|\r|\n"), "") ?: ""

    /** [text] as an HTML font tag in [color], optionally bold, with a trailing space / line break. */
    @JvmStatic
    @JvmOverloads
    fun getFontTag(text: String, color: String, bold: Boolean, space: Boolean, newLine: Boolean = false): String {
        val t = if (bold) "<b>$text</b>" else text
        return "<font color=\"$color\">$t</font>" + (if (space) "&nbsp;" else "") + (if (newLine) "<br/>" else "")
    }

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun String.replaceBlank(): String = StringKit.replaceBlank(this)
