@file:JvmName("RecyclerViewIsBottom")

package com.yc.baselibrary.view

import androidx.recyclerview.widget.RecyclerView

/** Property form of [isBottom] for callers that read it as a value. */
val RecyclerView.isBottom: Boolean
    get() = isBottom()
