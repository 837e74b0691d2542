/*
 * A routed activity showing a room's ranking in three tabs (day, week, total) for a room id taken
 * from the intent. initView reads the id, sets the toolbar scroll colors and fills the tab titles.
 * It then builds the indicator and the pager, in that order, after the titles exist. The lazy
 * indicator adapter is built from the title list, and the pager's page count reads the list size.
 * A tab tap jumps the pager to that page, and ViewPagerHelper keeps the indicator in step with
 * swipes. Each page is a RoomRankListFragment built from the tab's data type and the room id.
 */
package com.yc.module_live.view.rank

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.dp
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TitleBar
import com.yc.baselibrary.widget.ToolbarHelper
import com.yc.module_live.R
import com.yc.module_live.model.RoomRankTab
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TabMarkNavigatorAdapter
import net.lucode.hackware.magicindicator.listener.OnSetParamTabListener
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

@Route(path = "/module_live/RoomRankActivity")
class RoomRankActivity : BaseActivity<RoomRankVm>() {

    companion object {

        /**
         * 房间ID
         */
        const val ROOM_ID = "room_id"
    }

    /**
     * Tab titles; the list must be filled before initIndicator first touches the lazy adapter, or
     * the tabs and the page count come out empty.
     */
    private var list = ArrayList<String>()

    /**
     * Stays 0 when the extra is missing or the intent is null.
     */
    private var roomId = 0L

    /**
     * Created on first access in initIndicator, once the activity can serve as its context.
     */
    private val commonNavigator by lazy { CommonNavigator(this) }

    /**
     * 指示器适配器
     */
    private val indicatorAdapter: TabMarkNavigatorAdapter by lazy {
        createIndicatorAdapter(list)
    }

    override fun getLayoutId() = R.layout.module_room_activity_rank

    override fun initView() {

        roomId = intent?.getLongExtra(ROOM_ID, 0L) ?: 0L

        // Skipped entirely when the layout has no toolbar view with this id.
        findViewById<ToolbarHelper>(R.id.toolBar)?.run {
            setScroller(
                0, 0, color(R.color.transparent), color(R.color.colorWhite),
                mutableListOf(findViewById<TitleBar>(R.id.titleBar).leftImage),
                color(R.color.colorWhite), color(R.color.colorBlack2),
                mutableListOf(findViewById<TitleBar>(R.id.titleBar).titleName),
                color(R.color.white), color(R.color.colorBlack2), null,
                color(R.color.colorWhite), color(R.color.colorBlack2), null
            )
        }
        // Title order must match the position mapping in Adapter.getItem: 0 is day, 1 is week and
        // 2 is total.
        list.add("日榜")
        list.add("周榜")
        list.add("总榜")
        // The indicator is built first, then the pager is created and bound to it.
        initIndicator()
        initViewPager()
    }

    override fun ready() {
    }

    override fun observe() {
    }

    override fun getRegisterLoading(): ViewGroup = findViewById<ConstraintLayout>(R.id.main)

    /**
     * 创建tab指示器适配器
     * @param tabs List<String>
     * @return TabMarkNavigatorAdapter
     */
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
            .TabSelectListener(object : OnTabSelectListener {
                override fun onSelect(i: Int) {
                    // Passing false jumps straight to the page, without the smooth scroll.
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i, false)
                }
            })
            .SetParamTabListener(object : OnSetParamTabListener {
                override fun setParam(view: TextView?, i: Int) {
                    // Centers each tab's text and stretches it over its whole cell; the view and
                    // its layout params are taken as non-null.
                    view!!.gravity = Gravity.CENTER
                    //填充父布局
                    view.layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams!!.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            })
            .build()
    }

    /**
     * 初始化指示器
     */
    private fun initIndicator() {
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            navigator = commonNavigator.let {
                // Adjust mode spreads the tabs over the indicator's width instead of letting them
                // scroll.
                it.isAdjustMode = true //自适应大小
                it.adapter = indicatorAdapter
                it.leftPadding = 0.dp
                it.rightPadding = 0.dp
                it
            }
        }
    }

    private fun initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state, and the pages beside it stay started.
        findViewById<ViewPager>(R.id.viewPager).adapter = Adapter(supportFragmentManager)
        // Swipes on the pager move the indicator through this binding; taps go the other way
        // through the select listener.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
    }


    /**
     * 页面填充器
     */
    inner class Adapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = list.size

        override fun getItem(position: Int): Fragment {
            // DAY is the fallback for any position outside 0..2, though getCount keeps positions
            // inside that range. For example, position 1 yields WEEK.dataType, which is passed
            // with roomId.
            var type = RoomRankTab.DAY.dataType
            when (position) {
                0 -> type = RoomRankTab.DAY.dataType
                1 -> type = RoomRankTab.WEEK.dataType
                2 -> type = RoomRankTab.ALL.dataType

            }
            return RoomRankListFragment.newInstance(type, roomId)
        }
    }
}
