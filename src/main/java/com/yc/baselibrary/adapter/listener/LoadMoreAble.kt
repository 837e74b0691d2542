package com.yc.baselibrary.adapter.listener

/**
 * A list that pages: it asks for the next page when its end is reached and shows the paging state
 * (loading, failed, no more) at its end. The base screens drive it from their load results.
 */
interface LoadMoreAble {

    /** Off: the list never asks for more and shows no paging row. */
    var isLoadMoreEnable: Boolean

    /** Called (on the main thread) when the end of the list is reached and more may follow. */
    fun setOnLoadMoreListener(listener: (() -> Unit)?)

    /** The requested page arrived and more may follow. */
    fun loadMoreComplete()

    /** Nothing more to load: the list stops asking and shows that the end is reached. */
    fun loadMoreEnd()

    /** The page failed: the end row offers a retry. */
    fun loadMoreFail()
}
