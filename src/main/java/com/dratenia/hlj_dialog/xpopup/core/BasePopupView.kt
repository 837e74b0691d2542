package com.dratenia.hlj_dialog.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A popup made of a view: its content is getImplLayoutId, inflated on the first show, when
 * onCreate runs; onShow/onDismiss run on each show and dismiss. It can be shown again after a
 * dismiss.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    private var dialog: Dialog? = null
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    fun isShow(): Boolean = dialog?.isShowing == true

    open fun dismiss() {
        dialog?.dismiss()
    }

    /** Shows the popup at [gravity]; [dim] darkens what is behind; [onDismiss] runs after it closes. */
    fun show(gravity: Int, dim: Boolean, onDismiss: (() -> Unit)? = null): BasePopupView {
        if (isShow()) return this
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        (parent as? ViewGroup)?.removeView(this)
        dialog = Dialog(context).apply {
            setContentView(this@BasePopupView)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(gravity)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                if (!dim) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            setOnDismissListener {
                if (dialog === it) {
                    (this@BasePopupView.parent as? ViewGroup)?.removeView(this@BasePopupView)
                    dialog = null
                    this@BasePopupView.onDismiss()
                }
                onDismiss?.invoke()
            }
            show()
        }
        onShow()
        return this
    }

    companion object {
        const val BOTTOM = Gravity.BOTTOM
    }
}
