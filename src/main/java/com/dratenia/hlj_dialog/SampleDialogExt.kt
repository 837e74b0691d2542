package com.dratenia.hlj_dialog

import android.content.Context
import androidx.fragment.app.Fragment

// Separate file: same JVM signatures as the plain showDialogSample forms.

fun Context.showDialogSample(msg: String, block: SampleBuilder.() -> Unit) = showDialogSample(this, msg, block)

fun Fragment.showDialogSample(msg: String, block: SampleBuilder.() -> Unit) = showDialogSample(this, msg, block)
