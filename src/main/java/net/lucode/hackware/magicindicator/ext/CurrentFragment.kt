@file:JvmName("CurrentFragment")

package net.lucode.hackware.magicindicator.ext

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/** The page fragment shown now (a FragmentPagerAdapter hands back the one it already made). */
fun ViewPager.getCurrentFragment(): Fragment? =
    adapter?.takeIf { currentItem < it.count }?.instantiateItem(this, currentItem) as? Fragment

