package com.yc.baselibrary.view

/** Handed to an [IListLoadProcess]; start marks the request as running. */
class LoadListStatus(val start: (() -> Unit)? = null)
