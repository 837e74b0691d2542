@file:JvmName("CurrentFragment")

package net.lucode.hackware.magicindicator.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/** The page fragment shown now (a FragmentPagerAdapter hands back the one it already made). */
fun ViewPager.getCurrentFragment(): Fragment? =
    adapter?.takeIf { currentItem < it.count }?.instantiateItem(this, currentItem) as? Fragment

/** The page fragment a FragmentStateAdapter shows now (it tags each page "f" + its item id). */
fun getCurrentFragment(viewPager: ViewPager2): Fragment? {
    val id = viewPager.adapter?.takeIf { viewPager.currentItem < it.itemCount }?.getItemId(viewPager.currentItem) ?: return null
    var context = viewPager.context
    while (context is android.content.ContextWrapper && context !is FragmentActivity) context = context.baseContext
    val manager = (context as? FragmentActivity)?.supportFragmentManager ?: return null
    return manager.findFragmentByTag("f$id") ?: manager.fragments.asSequence()
        .flatMap { it.childFragmentManager.fragments.asSequence() }.firstOrNull { it.tag == "f$id" }
}
