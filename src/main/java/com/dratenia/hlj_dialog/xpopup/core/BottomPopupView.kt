package com.dratenia.hlj_dialog.xpopup.core

import android.content.Context

/** A popup that sits at the bottom of the screen. */
abstract class BottomPopupView(context: Context) : BasePopupView(context)
