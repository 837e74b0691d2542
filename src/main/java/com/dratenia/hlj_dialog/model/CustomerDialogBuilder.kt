package com.dratenia.hlj_dialog.model

import android.view.Gravity
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogKey
import com.dratenia.hlj_dialog.ViewData

/** Settings of a custom dialog. */
class CustomerDialogBuilder<T> {
    internal var width = 0
    internal var gravity = Gravity.CENTER
    internal var behind = true
    internal var cancelable = true
    internal var listener: ((CustomerDialog<T>, DialogKey.Action, ViewData<T>) -> Unit)? = null

    /** Width in px (0: as wide as its content). */
    fun width(px: Int) = apply { width = px }

    fun gravity(g: Int) = apply { gravity = g }

    /** Whether what is behind the dialog is darkened. */
    fun showBehind(b: Boolean) = apply { behind = b }

    fun cancelable(b: Boolean) = apply { cancelable = b }

    fun listener(l: (CustomerDialog<T>, DialogKey.Action, ViewData<T>) -> Unit) = apply { listener = l }
}
