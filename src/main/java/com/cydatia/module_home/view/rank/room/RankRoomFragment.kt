/*
 * Hosts four time-period ranking tabs in a ViewPager, with a MagicIndicator strip above it.
 * initView fills the tab title list first and then builds the indicator and the pager, because the
 * lazy indicator adapter and the pager's page count both read that list. Tapping a tab jumps the
 * pager straight to its page, while ViewPagerHelper keeps the indicator in step with swipes. Each
 * page comes from listFragment, which subclasses can override to show another list type for the
 * same period.
 */
package com.cydatia.module_home.view.rank.room

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cydatia.module_home.R
import com.cydatia.module_home.model.RankTab
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.dp
import com.yc.baselibrary.view.base.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TabMarkNavigatorAdapter
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

open class RankRoomFragment : BaseFragment<RankRoomVm>() {
    private var list = arrayListOf<String>()

    /**
     * Lazy, so it is built when initIndicator first reads it, after initView has added the titles.
     */
    private val indicatorAdapter by lazy {
        createIndicatorAdapter(list)
    }

    private fun createIndicatorAdapter(tabs: List<String>): TabMarkNavigatorAdapter {
        return TabMarkNavigatorAdapter.Builder(tabs)
            .selectedBg(R.drawable.sp_r40_white)
            .normalBg(R.color.transparent)
            .selectColor(R.color.home_tab_select_color.color())
            .normalColor(R.color.white.color())
            .marginLeftAndRight(0)
            .bold(true)
            .textSize(16)
            .boldNormal(false)
            .TabSelectListener(object : OnTabSelectListener {
                // Passing false switches pages at once instead of scrolling through the pages in
                // between.
                override fun onSelect(i: Int) {
                    requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i, false)
                }
            })
            .SetParamTabListener(IndicatorParamListener)
            .build()
    }

    private fun initIndicator() {
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            getCommonNavigator().apply {
                // Adjust mode spreads the tabs evenly across the indicator width, and with zero
                // side padding they span it edge to edge.
                this.setAdjustMode(true)
                this.setAdapter(indicatorAdapter)
                this.setLeftPadding(0.dp)
                this.setRightPadding(0.dp)
            }.let {
                navigator = it
            }
        }
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = Adapter(childFragmentManager)
        }.let { viewPager ->
            ViewPagerHelper.bind(
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
                viewPager
            )
        }
    }

    override fun observe() {

    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_rank_room;
    }

    override fun initView() {
        // Order matters: getItem maps positions 0 to 3 to DAY, WEEK, MONTH and ALL, so the titles
        // must stay in that order.
        list.add("日榜")
        list.add("周榜")
        list.add("月榜")
        list.add("总榜")
        initIndicator()
        initViewPager()
    }

    override fun getRegisterLoading(): ViewGroup {
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    override fun onLazyLoad() {

    }

    /**
     * Off-screen pages are started but not resumed, and this state adapter may destroy and
     * recreate page fragments as the user moves between tabs.
     */
    inner class Adapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            // For example, position 2 gives MONTH. Positions above 3 fall back to DAY, but with
            // four titles getCount never asks for them.
            val type: Int = when (position) {
                0 -> {
                    RankTab.DAY.dataType
                }
                1 -> {
                    RankTab.WEEK.dataType
                }
                2 -> {
                    RankTab.MONTH.dataType
                }
                3 -> {
                    RankTab.ALL.dataType
                }
                else -> {
                    RankTab.DAY.dataType
                }
            }

            return listFragment(type)
        }
    }

    /** 一个时间段的榜单；魅力榜、消费榜换成用户列表 */
    open fun listFragment(dataType: Int): Fragment = RankListRoomFragment.newInstance(dataType)

    companion object {
        @JvmStatic
        fun newInstance(): RankRoomFragment {
            return RankRoomFragment()
        }
    }
}
