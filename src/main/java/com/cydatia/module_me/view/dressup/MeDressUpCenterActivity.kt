/*
 * Builds a two-page dress-up screen: a tab indicator above a ViewPager, with both driven by one
 * shared title list. initView fills that list before it builds the indicator and the pager. The
 * indicator adapter is created lazily and reads the list on first use, so the titles must be added
 * before initIndicator runs. Tapping a tab jumps the pager to that page. ViewPagerHelper.bind
 * keeps the indicator in step when the user swipes, and the pager's page count follows the list
 * size.
 */
package com.cydatia.module_me.view.dressup

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.dressup.knapsack.KnapsackFragment
import com.cydatia.module_me.view.dressup.shop.ShopFragment
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.dp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.ToolbarHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.adapter.TabNormalNavigatorAdapter
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

@Route(path = "/module_me/me_dress_up_center_activity")
class MeDressUpCenterActivity : BaseActivity<MeDressUpCenterVm>() {
    override fun getLayoutId(): Int
        = R.layout.module_me_activity_dress_up_center
    override fun getRegisterLoading(): ViewGroup
        = findViewById<ConstraintLayout>(R.id.main)
    override fun isSupportLoading(): Boolean
        = true

    override fun initView() {
        findViewById<ToolbarHelper>(R.id.toolBar)?.apply {
            // Toolbar colours before and after scrolling
            setScroller(
                colorTopBackground = color(R.color.transparent),
                colorTopMine = color(R.color.colorWhite),
                colorBottomBackground = color(R.color.colorWhite), colorBottomMine = color(R.color.colorBlack2),
                colorTopBackgroundScroller = color(R.color.white), colorTopMineScroller = color(R.color.colorBlack2),
                colorBottomBackgroundScroller = color(R.color.colorWhite), colorBottomMineScroller = color(R.color.colorBlack2)
            )
        }
        // The back arrow reuses the activity's normal back handling.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
        // Each title added here also adds one pager page, since getCount returns list.size; two
        // titles give shop at 0 and knapsack at 1.
        list.add("装扮商城")
        list.add("我的装扮")
        // The indicator is built before the pager, so the lazy adapter first reads the list after
        // both titles are in it.
        initIndicator()
        initViewPager()
    }

    override fun observe() {
    }

    override fun ready() {
    }

    /**
     * The indicator adapter and the pager Adapter share this list, so tab count and page count
     * stay equal.
     */
    private var list = ArrayList<String>()

    /**
     * This is created on first access inside initIndicator and keeps the list it was given.
     */
    private val indicatorAdapter: TabNormalNavigatorAdapter by lazy { createIndicatorAdapter(list) }

    private fun createIndicatorAdapter(stringList: List<String>): TabNormalNavigatorAdapter =
        TabNormalNavigatorAdapter.Builder(stringList)
            .selectColor(color(R.color.black2))
            .normalColor(color(R.color.colorGray))
            .marginLeftAndRight(0)
            .indicatorColor(color(R.color.colorPrimary))
            .indicatorWidth(40)
            .bold(true)
            .textSize(16)
            .boldNormal(false)
            .TabSelectListener(object : OnTabSelectListener {
                // Passing false jumps straight to the page without a scroll animation.
                override fun onSelect(index: Int) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index, false)
                }
            })
            .build()

    private fun initIndicator() {
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            navigator = CommonNavigator(context).apply {
                // Adjust mode spreads the tabs across the indicator's width instead of letting
                // them scroll.
                isAdjustMode = true
                adapter = indicatorAdapter
                leftPadding = 0.dp
                rightPadding = 0.dp
            }
        }
    }

    private fun initViewPager() {
        findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = Adapter(supportFragmentManager)
        }
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            // Binding forwards the pager's scroll and selection events so the indicator follows
            // swipes as well as taps.
            ViewPagerHelper.bind(this, this@MeDressUpCenterActivity.findViewById(R.id.viewPager))
        }
    }


    /**
     * With this behaviour only the visible page's fragment reaches the resumed state; the state
     * adapter can also drop off-screen fragments and keep their saved state.
     */
    inner class Adapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 gives the shop, and any other position gives the knapsack, so extra
            // titles would repeat KnapsackFragment.
            return when (position) {
                0 -> ShopFragment.newInstance()
                else -> KnapsackFragment.newInstance()
            }
        }
    }
}
