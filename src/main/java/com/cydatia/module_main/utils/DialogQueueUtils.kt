/*
 * Keeps pending dialogs in one process-wide FIFO queue and shows them one at a time, each dismiss
 * triggering the next show.
 */
package com.cydatia.module_main.utils

import android.app.Activity
import com.cydatia.module_main.model.DialogInfo
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_dialog.DialogKey
import com.dratenia.hlj_dialog.showDialogCustomer
import java.util.LinkedList

/**
 * 首页弹窗队列：show 依次弹出已加入的弹窗，前一个关闭后才弹下一个；isForce 的弹窗不能点外部或返回关闭
 */
object DialogQueueUtils {

    private val queue = LinkedList<DialogInfo>()

    fun addDialog(info: DialogInfo) {
        queue.add(info)
    }

    fun show(activity: Activity) {
        // Nothing is polled while the activity is finishing, so queued dialogs wait for a later
        // show call.
        if (activity.isFinishing) return
        val info = queue.poll() ?: return
        @Suppress("UNCHECKED_CAST")
        val dialog = info.dialog as? DialogCustomerInterface<Any?> ?: return show(activity)
        showDialogCustomer(activity, dialog) {
            if (info.isForce) cancelable(false)
            listener { _, action, _ ->
                if (action == DialogKey.Action.DISMISS) show(activity)
            }
        }
    }
}
