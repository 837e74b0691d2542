/*
 * Hosts three list pages (friends, following, fans) in a ViewPager with a tab indicator above it.
 * getData stores the "type" extra in the view model, and initView then picks the starting page
 * from viewModel.type. The title list is shared state: the indicator adapter reads it and the
 * pager adapter sizes itself from it. So it must be filled before either is built, which is why
 * initView adds the titles first.
 */
package com.cydatia.module_me.view.friend

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.friend.fans.FansListFragment
import com.cydatia.module_me.view.friend.follow.FollowListFragment
import com.cydatia.module_me.view.friend.friend.FriendListFragment
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.dp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.FriendUser

import kotlinx.android.synthetic.main.module_me_friend_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TabMarkNavigatorAdapter
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

@Route(path = "/module_me/friend_activity")
class FriendActivity : BaseActivity<FriendVm>() {

    /**
     * Tab titles in page order; pager index 0, 1 and 2 line up with these entries.
     */
    private var list = ArrayList<String>()

    /**
     * Lazy, so the builder first runs inside initIndicator, after initView has added the titles.
     */
    private val indicatorAdapter by lazy { createIndicatorAdapter(list) }

    override fun getData(intent: Intent?) {
        // A missing extra falls back to FRIEND's type. A null intent stores null, so no branch in
        // initView matches and the pager stays on page 0.
        setValue("type" to intent?.getIntExtra("type",FriendUser.FRIEND.type))
    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_friend_activity
    }


    override fun initView() {
        list.add("好友")
        list.add("关注")
        list.add("粉丝")
        initIndicator()
        initViewPager()
        // For example, FOLLOW's type selects page 1. A value matching no branch leaves the pager
        // on its first page.
        when(viewModel.type){
            FriendUser.FRIEND.type -> viewPager.currentItem = 0
            FriendUser.FOLLOW.type -> viewPager.currentItem = 1
            FriendUser.FANS.type -> viewPager.currentItem = 2
        }

    }

    /**
     * 初始化头部title分类
     * */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three tabs evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = indicatorAdapter
        commonNavigator.rightPadding = 0.dp
        commonNavigator.leftPadding = 0.dp
        indicator.navigator = commonNavigator

    }


    /**
     * 创建标题适配器
     * @param list 分类标题
     * */
    private fun createIndicatorAdapter(list: List<String>):TabMarkNavigatorAdapter{

       // The selected tab gets its own background, a bold font and the black2 colour; the other
       // tabs are transparent, not bold and gray.
       return TabMarkNavigatorAdapter.Builder(list)
            .selectedBg(R.drawable.sp_r40_white)
            .normalBg(R.color.transparent)
            .selectColor(color(R.color.black2))
            .normalColor(color(R.color.colorGray))
            .marginLeftAndRight(0)
            .bold(true)
            .textSize(16)
            .boldNormal(false)
            .TabSelectListener(object : OnTabSelectListener{
                override fun onSelect(index: Int) {
                    // Passing false jumps straight to the page with no scroll animation.
                    viewPager.setCurrentItem(index,false)

                }
            }).SetParamTabListener { view, pos ->

                view.run {
                    // Each tab view gets 10dp of horizontal and 2dp of vertical padding.
                    setPadding(10.dp, 2.dp, 10.dp, 2.dp)
                }
            }.build()

    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        viewPager.adapter = Adapter(supportFragmentManager)
        // The bind makes the indicator follow the pager's swipes, and onSelect covers the other
        // way, so tabs and pages stay in sync.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    inner class Adapter(fragmentManager: FragmentManager):
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Fragment {
            // Any position above 1 yields the fans list, matching the third title.
            return when(position){
                0 -> FriendListFragment.newInstance()
                1 -> FollowListFragment.newInstance()
                else -> FansListFragment.newInstance()
            }
        }

    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }
}
