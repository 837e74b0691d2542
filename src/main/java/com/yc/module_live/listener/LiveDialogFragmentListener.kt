/*
 * Single callback that the live-start dialog calls when the user chooses to go live.
 */
package com.yc.module_live.listener

/**
 * 开播弹窗的回调
 */
interface LiveDialogFragmentListener {
    fun onStartLive()
}
