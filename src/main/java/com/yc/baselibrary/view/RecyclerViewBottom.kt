@file:JvmName("RecyclerViewBottom")

package com.yc.baselibrary.view

import androidx.recyclerview.widget.RecyclerView

/** True when the list shows its last row, i.e. it cannot scroll further down. */
fun RecyclerView.isBottom(): Boolean = !canScrollVertically(1)
