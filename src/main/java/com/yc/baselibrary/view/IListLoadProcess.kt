package com.yc.baselibrary.view

/** Loads the next page for a [RecycleViewAutoLoadMore]; calls status.start when the request starts. */
interface IListLoadProcess {
    fun loadData(isCanLoad: Boolean, status: LoadListStatus)
}
