/*
 * Shows the mic-queue label, with the applicant count appended when it is above zero; initData
 * sets the count and resetData clears it back to the bare label.
 */
package com.yc.module_live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 管理员的上麦管理入口，显示申请上麦的人数
 */
class MicManageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var applyUser: Int = 0
        set(value) {
            field = value
            text = if (value > 0) "麦序 $value" else "麦序"
        }

    fun initData(applyCount: Int) {
        applyUser = applyCount
    }

    fun resetData() {
        applyUser = 0
    }
}
