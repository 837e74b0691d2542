/*
 * Text tabs with no extra views, whose builder also sets the text's horizontal padding and a
 * per-tab hook on the built TextView.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import net.lucode.hackware.magicindicator.listener.OnSetParamTabListener

/** Tabs marked by their background (e.g. a pill behind the selected one). */
class TabMarkNavigatorAdapter private constructor(style: TextTabNavigatorAdapter.TabStyle) : TextTabNavigatorAdapter(style) {

    @Suppress("FunctionName")
    class Builder(list: List<String>) : TextTabNavigatorAdapter.Builder<Builder>(list) {
        fun setTextPaddingHorizontal(dp: Int) = apply { style.paddingDp = dp }
        /**
         * The hook runs once per tab as getTitleView builds it.
         */
        fun SetParamTabListener(listener: OnSetParamTabListener) = apply { style.paramListener = listener }
        fun build() = TabMarkNavigatorAdapter(style)
    }
}
