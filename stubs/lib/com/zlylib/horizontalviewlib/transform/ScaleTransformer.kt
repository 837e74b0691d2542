// Stand-in for horizontalviewlib (com.zlylib, not served): scales items by their distance from the centre.
package com.zlylib.horizontalviewlib.transform

import android.view.View

class ScaleTransformer private constructor(private val minScale: Float) {

    /** [position]: the item's offset from the centre in item widths (0 = centred). */
    fun transformItem(item: View, position: Float) {
        val scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f
        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun build() = ScaleTransformer(minScale)
    }
}
