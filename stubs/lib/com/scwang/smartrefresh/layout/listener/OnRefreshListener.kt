// Stand-in for SmartRefreshLayout v1's refresh listener (not served).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: SmartRefreshLayout)
}
