/*
 * Centres each indicator tab's text and makes the tab view fill its parent.
 */
package com.cydatia.module_home.view.rank.room

import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.listener.OnSetParamTabListener

object IndicatorParamListener :  OnSetParamTabListener {
    override fun setParam(
        tabText: TextView,
        i: Int
    ) {
        tabText.gravity = Gravity.CENTER
        tabText.let {
            // -1 is MATCH_PARENT, so the tab fills its slot both ways.
            it.layoutParams.width = -1
            it.layoutParams.height = -1
        }
    }
}
