package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 房间主界面的根布局
 */
class HorizontalSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
