package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** 水平进度条 */
class HorizontalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
