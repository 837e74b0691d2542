/*
 * Ties a view to unread-count events for as long as the owner's lifecycle allows. The view starts
 * hidden and shows only for counts above zero.
 */
package com.yc.module_base.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.LiveBusEvent

/** 私信未读角标：收到未读数（PRIVATE_UNREAD_COUNT）时显示或隐藏 */
class NoticeUtil(private val activity: Activity, private val owner: LifecycleOwner) {

    fun addNoticeView(view: View) {
        view.visibility = View.GONE
        LiveEventBus.get(LiveBusEvent::class.java).observe(owner) {
            if (it.type != LiveBusEvent.LiveBusEventType.PRIVATE_UNREAD_COUNT) return@observe
            // A payload that is not an Int counts as 0, which hides the view.
            val count = it.any as? Int ?: 0
            // Counts above 99 show as 99+, and only a TextView gets the text; for example, 120
            // shows 99+.
            view.visibility = if (count > 0) View.VISIBLE else View.GONE
            (view as? TextView)?.text = if (count > 99) "99+" else count.toString()
        }
    }
}
