package com.yc.baselibrary.view

/** Handed to an [IListLoadProcess]; start marks the request as running, finish ends it (whether more may follow). */
class LoadListStatus(val start: (() -> Unit)? = null, val finish: ((hasMore: Boolean) -> Unit)? = null)
