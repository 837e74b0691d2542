/*
 * Shows ranking pages for the user passed in the intent as user_id, under three tabs: day, week
 * and all. A MagicIndicator tab strip and a ViewPager are kept in step in both directions. Each
 * page is a UserRankListFragment built from the tab position and userId. initView must add the
 * titles before initIndicator and initViewPager, because the lazy indicator adapter and the pager
 * count both read list.
 */
package com.cydatia.module_me.view.userrank

import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.model.UserRankTab
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TitleBar
import com.yc.baselibrary.widget.ToolbarHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TabMarkNavigatorAdapter

@Route(path = "/module_me/user_rank_activity")
class UserRankActivity : BaseActivity<UserRankVm>() {
    private var list = arrayListOf<String>()
    private var userId = 0L

    override fun getLayoutId(): Int {
        return R.layout.module_me_activity_user_rank
    }

    override fun getRegisterLoading(): ViewGroup {
        return findViewById<ConstraintLayout>(R.id.main)
    }

    override fun initView() {
        // A missing intent or extra leaves userId as 0.
        userId = intent?.getLongExtra("user_id", 0) ?: 0
        findViewById<ToolbarHelper>(R.id.toolBar)?.setScroller(
            0, 0,
            color(R.color.transparent), color(R.color.colorWhite),
            mutableListOf(findViewById<TitleBar>(R.id.titleBar).leftImage),
            color(R.color.colorWhite), color(R.color.colorBlack2),
            mutableListOf(findViewById<TitleBar>(R.id.titleBar).titleName),
            color(R.color.white), color(R.color.colorBlack2), null,
            color(R.color.colorWhite), color(R.color.colorBlack2)
        )
        // This order must match the position mapping in Adapter.getItem: 0 is day, 1 is week, 2 is
        // all.
        list.add("日榜")
        list.add("周榜")
        list.add("总榜")
        initIndicator()
        initViewPager()
    }

    override fun observe() {
    }

    override fun ready() {
    }

    private fun createIndicatorAdapter(tabs: List<String>): TabMarkNavigatorAdapter {
        return TabMarkNavigatorAdapter.Builder(tabs)
            .selectedBg(R.drawable.sp_r40_white)
            .normalBg(R.color.transparent)
            .selectColor(color(R.color.live_room_rank_tab_select))
            .normalColor(color(R.color.white))
            .marginLeftAndRight(0)
            .bold(true)
            .textSize(16)
            .boldNormal(false)
            .TabSelectListener { i ->
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i, false)
            }
            .SetParamTabListener { tabTextView, i ->
                tabTextView.gravity = Gravity.CENTER
                // Each tab's text fills its whole slot, so the whole cell is centred and
                // selectable.
                tabTextView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                tabTextView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            .build()
    }

    /**
     * Built on first access inside initIndicator, after the titles have been added.
     */
    private val indicatorAdapter: TabMarkNavigatorAdapter by lazy { createIndicatorAdapter(list) }

    private fun initIndicator() {
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            val indicator = CommonNavigator(context).apply {
                // adjustMode spreads the tabs evenly across the indicator's width instead of
                // letting them scroll.
                adjustMode = true
                adapter = indicatorAdapter
                leftPadding = getDp(0)
                rightPadding = getDp(0)
            }
            navigator = indicator
        }
    }

    private fun initViewPager() {
        findViewById<ViewPager>(R.id.viewPager).also {
            it.adapter = Adapter(supportFragmentManager)
        }
        // bind moves the indicator as the pager scrolls. The TabSelectListener handles the other
        // direction, switching pages without animation.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))
    }

    inner class Adapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            // The page count follows list, but getItem maps only positions 0 to 2, and any further
            // position falls back to the day type.
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            /**加载各tab Fragment**/
            var type = UserRankTab.DAY.dataType
            when (position) {
                0 -> type = UserRankTab.DAY.dataType
                1 -> type = UserRankTab.WEEK.dataType
                2 -> type = UserRankTab.ALL.dataType
            }
            return UserRankListFragment.newInstance(type, userId)
        }
    }
}
