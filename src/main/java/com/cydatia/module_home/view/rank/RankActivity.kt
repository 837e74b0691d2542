/*
 * Hosts a ranking screen with three tabs, each a pager page holding its own fragment. initView
 * styles the scrolling toolbar, fills the tab titles, and builds the tab indicator and then the
 * pager; the indicator's adapter and the pager's page count both read the same title list. Tapping
 * a tab jumps the pager to that page, and ViewPagerHelper.bind feeds pager scrolls and page
 * changes back to the indicator, so the two stay in step.
 */
package com.cydatia.module_home.view.rank

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.rank.anchor.RankAnchorFragment
import com.cydatia.module_home.view.rank.room.RankRoomFragment
import com.cydatia.module_home.view.rank.user.RankUserFragment
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.getDp
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.ToolbarHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.adapter.TabNormalNavigatorAdapter

/**
 * Registers the screen with ARouter under this path, so it can be opened by route string.
 */
@Route(path = "/module_home/rank_activity")
class RankActivity : BaseActivity<RankVm>() {

    override fun getLayoutId(): Int {
        return R.layout.module_home_activity_rank
    }

    override fun getRegisterLoading(): ViewGroup {
        return findViewById<ConstraintLayout>(R.id.main)
    }

    override fun initView() {
        findViewById<ToolbarHelper>(R.id.toolBar)?.setScroller(
            statusBarColor = color(R.color.transparent),
            statusBarEndColor = color(R.color.colorWhite),
            titleColor = color(R.color.colorWhite),
            titleEndColor = color(R.color.colorBlack2),
            backColor = color(R.color.white),
            backEndColor = color(R.color.colorBlack2),
            moreColor = color(R.color.colorWhite),
            moreEndColor = color(R.color.colorBlack2),
        )
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }

        // The titles must be in place before initIndicator first reads the lazy indicatorAdapter
        // and before the pager reads list.size for its page count.
        list.add("魅力榜")
        list.add("消费榜")
        list.add("房间榜")
        initIndicator()
        initViewPager()

    }

    override fun ready() {

    }

    override fun observe() {

    }

    /**
     * Tab titles. Their order fixes the tab order, and their count is the pager's page count.
     */
    private var list = arrayListOf<String>()

    private fun initViewPager() {
        findViewById<ViewPager>(R.id.viewPager).adapter = Adapter(supportFragmentManager)
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
    }

    private fun initIndicator() {
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            this.navigator = getCommonNavigator().apply {
                // Adjust mode spreads the tabs evenly across the indicator's width instead of
                // letting them scroll.
                isAdjustMode = true
                adapter = indicatorAdapter
                setLeftPadding(getDp(0))
                setRightPadding(getDp(0))
            }
        }
    }

    private fun createIndicatorAdapter(dataList: List<String>): TabNormalNavigatorAdapter {
        return TabNormalNavigatorAdapter.Builder(dataList)
            .selectColor(color(R.color.colorWhite))
            .normalColor(color(R.color.white20))
            .marginLeftAndRight(0)
            .indicatorColor(color(R.color.colorWhite))
            .indicatorWidth(40)
            .bold(true)
            .textSize(16)
            .boldNormal(false)
            .TabSelectListener {
                // Jumps straight to the tapped page with no smooth-scroll animation.
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(it, false)
            }
            .build()
    }

    /**
     * Built on first access, which happens in initIndicator.
     */
    private val indicatorAdapter: TabNormalNavigatorAdapter by lazy {
        createIndicatorAdapter(list)
    }

    inner class Adapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Positions 0 and 1 map to the anchor and user lists; position 2, and any higher
            // position, gets the room list.
            return when (position) {
                0 -> {
                    RankAnchorFragment.newInstance()
                }
                1 -> {
                    RankUserFragment.newInstance()
                }
                else -> {//房间榜单
                    RankRoomFragment.newInstance()
                }
            }
        }

        override fun getCount(): Int {
            return list.size
        }
    }
}
