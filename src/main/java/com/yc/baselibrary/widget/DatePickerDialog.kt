package com.yc.baselibrary.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar

/**
 * A dialog to pick a day (year, month, day). Built and shown through [Builder]; the picked day
 * reaches the [ConfirmListener] when the right button is tapped.
 */
class DatePickerDialog private constructor(private val builder: Builder) {

    interface ConfirmListener {
        fun onConfirm(calendar: Calendar)
    }

    private fun show(): AlertDialog {
        val picker = DatePicker(builder.context)
        val start = builder.calendar ?: Calendar.getInstance()
        picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null)
        // Checked against today: no day after today can be picked.
        if (builder.checkCurTime) picker.maxDate = System.currentTimeMillis()
        return AlertDialog.Builder(builder.context)
            .setView(picker)
            .setCancelable(builder.cancelable)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(builder.rightText ?: builder.context.getString(android.R.string.ok)) { _, _ ->
                val picked = (start.clone() as Calendar).apply { set(picker.year, picker.month, picker.dayOfMonth) }
                builder.listener?.onConfirm(picked)
            }
            .show()
    }

    class Builder(internal val context: Context) {
        /** 1: year, month and day (the only kind this dialog offers). */
        internal var type = 1
        internal var cancelable = true
        internal var checkCurTime = false
        internal var rightText: String? = null
        internal var calendar: Calendar? = null
        internal var listener: ConfirmListener? = null

        fun setType(type: Int) = apply { this.type = type }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCheckCurTime(check: Boolean) = apply { checkCurTime = check }

        fun setRightText(text: String) = apply { rightText = text }

        fun setCurrentCalender(calendar: Calendar) = apply { this.calendar = calendar }

        fun setConfirmListener(listener: ConfirmListener) = apply { this.listener = listener }

        fun show(): AlertDialog = DatePickerDialog(this).show()
    }
}
