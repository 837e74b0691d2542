/*
 * Message list whose linear layout stacks from the end, so a short list sits at the bottom, with
 * item animations turned off.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 公屏消息列表，新消息在底部
 */
class PublicMessageRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        itemAnimator = null
    }
}
