@file:JvmName("PropertyNormal")

package net.lucode.hackware.magicindicator.ext

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.adapter.TabNormalNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

/*
 * One-call set-ups of a text tab strip that follows a ViewPager2. The four forms differ only in
 * their callers' argument names; each builds the same strip.
 */

private fun MagicIndicator.setUp(
    titles: List<String>, adjust: Boolean, line: Boolean, clickable: Boolean, normalColor: Int, selectColor: Int,
    normalSize: Int, selectSize: Int, bold: Boolean, viewPager: ViewPager2, onSelect: (Int) -> Unit
) {
    val adapter = TabNormalNavigatorAdapter.Builder(titles)
        .normalColor(normalColor)
        .selectColor(selectColor)
        .bold(bold)
        .TabSelectListener(OnTabSelectListener { onSelect(it) })
        .indicatorColor(if (line) selectColor else 0)
        .configure {
            textSizeSp = normalSize
            selectTextSizeSp = selectSize
            this.clickable = clickable
        }
        .build()
    navigator = CommonNavigator(context).apply {
        isAdjustMode = adjust
        this.adapter = adapter
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@setUp.onPageSelected(position)
    })
    onPageSelected(viewPager.currentItem)
}

/** selectorMode: a line marks the selected tab. */
fun MagicIndicator.propertyNormal(
    selectorMode: Boolean, titles: List<String>, isAllowClick: Boolean, normalTextColor: Int, selectorTextColor: Int,
    normalTextSizeSp: Int, selectorTextSizeSp: Int, viewPager: ViewPager2, callback: (Int) -> Unit
) = setUp(titles, true, selectorMode, isAllowClick, normalTextColor, selectorTextColor,
    normalTextSizeSp, selectorTextSizeSp, false, viewPager, callback)

/** Colours switch at once (colorFlipEnabled has no gradual form here). */
fun MagicIndicator.propertyNormal(
    tabList: List<String>, titleSelectBold: Boolean, normalSize: Int, selectSize: Int, unSelectColor: Int,
    colorFlipEnabled: Boolean, titleSelectColor: Int, onTabSelected: (Int) -> Unit, viewPager: ViewPager2
) = setUp(tabList, true, false, true, unSelectColor, titleSelectColor, normalSize, selectSize, titleSelectBold,
    viewPager, onTabSelected)

/** isLeftAlignEnable: tabs keep their width from the left instead of sharing the row. */
fun MagicIndicator.propertyNormal(
    titleTextBold: Boolean, tabTitleList: List<String>, isLeftAlignEnable: Boolean, tabTextSizeNormal: Int,
    tabTextSizeSelect: Int, onTabClick: (Int) -> Unit, viewPager2: ViewPager2
) = setUp(tabTitleList, !isLeftAlignEnable, false, true, NORMAL, SELECTED, tabTextSizeNormal, tabTextSizeSelect,
    titleTextBold, viewPager2, onTabClick)

// titles comes first only to give this form its own signature (callers name every argument).
fun MagicIndicator.propertyNormal(
    titles: List<String>, isAdjustMode: Boolean, isBold: Boolean, normalTextSize: Int, selectTextSize: Int,
    select: (Int) -> Unit, viewPager: ViewPager2
) = setUp(titles, isAdjustMode, false, true, NORMAL, SELECTED, normalTextSize, selectTextSize, isBold, viewPager, select)

private const val NORMAL = 0xFF999999.toInt()
private const val SELECTED = 0xFF333333.toInt()
