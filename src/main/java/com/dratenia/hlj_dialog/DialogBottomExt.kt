package com.dratenia.hlj_dialog

import android.content.Context
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView

// Separate file: same JVM signature as showDialogBottom(Context, BasePopupView, Function1).
fun Context.showDialogBottom(dialog: BasePopupView, block: PopupBuilder.() -> Unit = {}) =
    showDialogBottom(this, dialog, block)
