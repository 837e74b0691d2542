package com.yc.baselibrary.net.model

/** One page of a list: the items and whether a further page exists. */
open class ListResponse<T>(var data: T? = null, var hasNext: Boolean = false)
