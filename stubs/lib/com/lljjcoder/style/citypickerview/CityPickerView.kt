// Stand-in for citypickerview's CityPickerView (com.lljjcoder): not served. The app only prepares it (init); no
// screen here opens the city wheel.
package com.lljjcoder.style.citypickerview

import android.content.Context

class CityPickerView {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
