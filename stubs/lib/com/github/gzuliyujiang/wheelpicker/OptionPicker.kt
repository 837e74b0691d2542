// Stand-in for AndroidPicker WheelPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker): not served.
// A plain single-choice dialog over the items' text; picking one reports its position and item.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.AlertDialog
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener

class OptionPicker(private val activity: Activity) {
    private var title: CharSequence? = null
    /**
     * This is never read, so the dialog keeps its own width; in the library, setBodyWidth sets the
     * width of the picker body.
     */
    private var bodyWidth = 0
    private var data: List<*> = emptyList<Any>()
    private var position = 0
    private var listener: OnOptionPickedListener? = null
    var dialog: AlertDialog? = null
        private set

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setBodyWidth(width: Int) {
        bodyWidth = width
    }

    fun setData(data: List<*>) {
        this.data = data
    }

    fun setDefaultPosition(position: Int) {
        this.position = position
    }

    fun setOnOptionPickedListener(listener: OnOptionPickedListener) {
        this.listener = listener
    }

    fun show() {
        val items = data.map { it.toString() }.toTypedArray()
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items, position.coerceIn(-1, items.size - 1)) { d, which ->
                d.dismiss()
                // This fires as soon as an item is tapped, not when the library's confirm button
                // is pressed.
                listener?.onOptionPicked(which, data[which])
            }
            .show()
    }
}
