// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): hands the inflated window view to the caller.
package com.lzf.easyfloat.interfaces

import android.view.View

interface OnInvokeView {
    fun invoke(view: View)
}
