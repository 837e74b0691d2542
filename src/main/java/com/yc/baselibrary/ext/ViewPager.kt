package com.yc.baselibrary.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Fills the pager with fragments made by the fragment function for each position (its list
 * argument is null). Callers name the same settings differently, so every spelling in use is a
 * parameter: the activity (owner, bindFragment, fragmentActivity, activity), the page count
 * (itemSize, count, fragmentCount) and the fragment function (fragmentClass, fragment,
 * createFragment, or trailing). [isOffscreenPageLimit] keeps every page alive; [titleCallback]
 * hears the selected position.
 */
fun ViewPager2.proxy(
    owner: FragmentActivity? = null,
    itemSize: Int = 0,
    fragmentClass: ((List<*>?, Int) -> Fragment)? = null,
    count: Int = 0,
    bindFragment: FragmentActivity? = null,
    isOffscreenPageLimit: Boolean = false,
    fragment: ((List<*>?, Int) -> Fragment)? = null,
    fragmentCount: Int = 0,
    fragmentActivity: FragmentActivity? = null,
    createFragment: ((List<*>?, Int) -> Fragment)? = null,
    activity: FragmentActivity? = null,
    titleCallback: ((Int) -> Unit)? = null,
    make: ((List<*>?, Int) -> Fragment)? = null
) {
    val host = owner ?: bindFragment ?: fragmentActivity ?: activity ?: throw IllegalArgumentException("no activity")
    val size = listOf(itemSize, count, fragmentCount).firstOrNull { it > 0 } ?: 0
    val factory = fragmentClass ?: fragment ?: createFragment ?: make ?: throw IllegalArgumentException("no fragment")
    if (isOffscreenPageLimit && size > 0) offscreenPageLimit = size
    adapter = object : FragmentStateAdapter(host) {
        override fun getItemCount() = size
        override fun createFragment(position: Int) = factory(null, position)
    }
    titleCallback?.let { cb ->
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = cb(position)
        })
    }
}
