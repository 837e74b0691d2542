/*
 * Shows a number in a text view from an inflated layout, drawn in a font loaded from the app's
 * assets when the view is built. setPrettyId applies that font and the number's decimal text.
 */
package com.yc.module_base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.yc.module_base.R
import kotlinx.android.synthetic.main.module_base_layout_live_user_pretty.view.*

class LiveUsePrettyView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    private var tf: Typeface? = null

    init {
        initView()
    }

    private fun initView() {
        inflate(mContext, R.layout.module_base_layout_live_user_pretty, this)
        // This runs once per instance in the constructor. If the asset cannot be loaded,
        // createFromAsset throws, so creating the view fails.
        tf = Typeface.createFromAsset(context.assets, "fonts/font_emoji.ttf")
    }

    fun setPrettyId(prettyId: Long) {
        // The typeface is set on every call. This means a later call restores the asset font even
        // if other code changed the text view's typeface.
        tvPretty.typeface = tf
        tvPretty.text = prettyId.toString()
    }
}
