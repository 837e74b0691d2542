/*
 * Hosts the home screen's tab strip and paged tab content, and links it to search, rank, footprint
 * and, for anchors, a users page. initView registers for network changes and wires the indicator
 * and ViewPager. Tab titles come from viewModel.tabStrings, and each page's fragment type comes
 * from viewModel.tabFilterTab. When isFetch fires, the indicator and pager are refreshed and moved
 * to the hot tab; if the reload came from a network change, the current page is also told to
 * reload. The isStateSuccess result chooses between a certification prompt and the room-creation
 * screen.
 */
package com.cydatia.module_home.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.new_.HomeNewAnchorListFragment
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.ext.isAnchor
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.manager.GiftManager
import com.yc.networklibrary.annotation.NetworkListener
import com.yc.networklibrary.manager.NetworkManager
import com.dratenia.hlj_dialog.showDialogSample
import com.yc.module_base.model.CertifiedType

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.TabMarkNavigatorAdapter
import net.lucode.hackware.magicindicator.ext.getCurrentFragment
import net.lucode.hackware.magicindicator.listener.OnTabSelectListener

@Route(path = "/module_home/home_fragment")
class HomeFragment : BaseFragment<HomeViewModel>() {


    /**
     * Set only by the network-available callback, so that the next isFetch result also reloads the
     * visible page; observe clears it once that has run.
     */
    var isRefresh = false

    /**
     * 指示器适配器
     */
    private val indicatorAdapter: TabMarkNavigatorAdapter by lazy {
        // Built from the tab titles on first use in initIndicator; later title lists are pushed in
        // through setData rather than by building a new adapter.
        createIndicatorAdapter(viewModel.tabStrings)
    }

    private fun createIndicatorAdapter(tabs: List<String>): TabMarkNavigatorAdapter {
        // Titles stay bold at size 18 in both states, so only colour marks the selected tab. A tap
        // switches the pager without the scroll animation.
        return TabMarkNavigatorAdapter.Builder(tabs)
            .normalBg(R.color.transparent)
            .selectedBg(R.color.transparent)
            .selectColor(color(R.color.black2))
            .normalColor(color(R.color.black3))
            .bold(true)
            .textSize(18)
            .boldNormal(true)
            .setTextPaddingHorizontal(5)
            .TabSelectListener(OnTabSelectListener { index ->
                requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index, false)
            })
            .build()
    }

    private fun initIndicator() {
        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(requireContext()).apply {
            // Tabs keep their own width and the strip scrolls, instead of being stretched evenly
            // across the indicator.
            adjustMode = false
            adapter = indicatorAdapter
            leftPadding = getDp(16)
            rightPadding = getDp(16)
        }
        magicIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        this.requireView().findViewById<ViewPager>(R.id.viewPager).adapter = Adapter()
        // Binds pager scrolling to the indicator. The indicator already has its navigator from
        // initIndicator, which initView calls first.
        ViewPagerHelper.bind(this.requireView().findViewById(R.id.magicIndicator), this.requireView().findViewById(R.id.viewPager))
    }

    /**
     * Only the visible page is resumed and the others are held at STARTED, so resume-time work
     * runs just for the current tab.
     */
    inner class Adapter : FragmentPagerAdapter(
        childFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int {
            // Page count follows the title list, so tabFilterTab must hold at least as many
            // entries as tabStrings, or getItem indexes past its end.
            return viewModel.tabStrings.size
        }

        override fun getItem(position: Int): Fragment {
            // Tab id 101 gets the hot list. Any other id, for example 102, gets the new-anchor
            // list, and both are built with that id.
            return when (viewModel.tabFilterTab[position].tabId) {
                101 -> {
                    HomeHotListFragment.newInstance(viewModel.tabFilterTab[position].tabId)
                }
                else -> {
                    HomeNewAnchorListFragment.newInstance(viewModel.tabFilterTab[position].tabId)
                }
            }

        }

        /**
         * Reporting every page as gone makes notifyDataSetChanged in observe rebuild all pages, so
         * a changed tab list replaces the stale pages.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_home_fragment_home
    }

    override fun initView() {
        // Paired with unRegisterObserver in onDestroy; without this call netorkListen is never
        // invoked.
        NetworkManager.getDefault().registerObserver(this)
        //主播端显示用户标签
        if (isAnchor())    {
            requireView().findViewById<ImageView>(R.id.ivUsers).toVisible()
            requireView().findViewById<ImageView>(R.id.ivUsers).setOnClickListener {
                requireContext().navigationTo("/module_home/new_users_activity")
            }
        }else{
            requireView().findViewById<ImageView>(R.id.ivUsers).toGone()
        }
        initIndicator()
        initViewPager()
        requireView().findViewById<LinearLayout>(R.id.ll_find).setOnClickListener {
            requireContext().navigationTo("/module_home/search_activity")
        }
        requireView().findViewById<ImageView>(R.id.ivRank).setOnClickListener {
            requireContext().navigationTo("/module_home/rank_activity")
        }
        requireView().findViewById<ImageView>(R.id.ivFootprint).setOnClickListener {
            requireContext().navigationTo("/module_home/footprint_activity")
        }
    }

    /**
     * The isRefresh argument is not used here. Only isNormal is passed on to fetch the tab list,
     * whose result arrives through isFetch.
     */
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.getHomeTab(isNormal)
    }


    @NetworkListener(type = "AUTO")
    fun netorkListen(type: String?) {
        // Any connected type refreshes the gift cache and sets isRefresh before reloading the
        // tabs, so observe then reloads the current page too. NONE only warns, and null or any
        // other type does nothing.
        when (type) {
            "AUTO",
            "WIFI",
            "CMNET",
            "CMWAP" -> {
                //直播礼物缓存
                GiftManager.initGiftList(requireContext())
                isRefresh = true
                loadData(true, true)
            }
            "NONE" -> {
                toast("请确认网络状态")
            }
        }

    }

    override fun observe() {
        viewModel.isFetch.observe(this) {
            // Titles are updated before the pager so that both have the same count when the pager
            // moves to the hot tab index.
            indicatorAdapter.setData(viewModel.tabStrings)
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(viewModel.getHotTabIndex())
            // Runs once per network-triggered reload. Plain loads such as onLazyLoad leave the
            // current page as it is.
            if (isRefresh) {
                isRefresh = false
                refreshCurFragment()
            }
        }
        viewModel.isStateSuccess.observe(this) {
            //检测是否认证
            if (viewModel.applyState?.status != CertifiedType.SUCCESS.type){
                showDialogSample("完成实名认证，才能创建派对！"){
                    confirmText("去认证")
                    confirm {
                        requireContext().navigationTo("/module_me/certified_main_activity")
                    }
                }

            }else {
                //已认证，进入创建房间页
                requireContext().navigationTo("/module_live/create_room_activity")
            }
        }

    }

    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkManager.getDefault().unRegisterObserver(this)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
    }

    override fun getRegisterLoading(): ViewGroup {
        return requireView().findViewById<ConstraintLayout>(R.id.main)
    }

    /**
     * 刷新当前页面数据
     */
    fun refreshCurFragment(){
        // Skips the call when the pager index is beyond the titles, for example index 0 with an
        // empty list, or when the current page is not a BaseFragment.
        if (requireView().findViewById<ViewPager>(R.id.viewPager).currentItem<viewModel.tabStrings.size) {
            (requireView().findViewById<ViewPager>(R.id.viewPager).getCurrentFragment() as? BaseFragment<*>)?.loadData(
                true,
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
