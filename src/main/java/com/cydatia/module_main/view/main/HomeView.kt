/*
 * Hosts the home pages as fragments in flHomeFragment, each tagged with a shared prefix, and shows
 * one of them while hiding the rest. It also drives a four-item tab bar whose colours mark the
 * selection. init must run before taps do anything useful, because fm and vm start null. init
 * drops earlier prefixed fragments, then shows either the teenager page or the tab index stored in
 * MainViewModel. Pages are created the first time they are shown, from ARouter route paths, and
 * are reused after that.
 */
package com.cydatia.module_main.view.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.cydatia.module_main.R
import com.cydatia.module_main.databinding.ModuleMainLayoutHomeBottomTabBinding

/**
 * 首页的页面容器和底部标签栏（首页 / 发现 / 消息 / 我的）。青少年模式只显示青少年视频页，标签栏由
 * MainActivity 隐藏。每次 init 按当前模式重建页面。
 */
class HomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this FrameLayout during construction, so the tabs list and the
     * click listeners can read its views.
     */
    private val binding = ModuleMainLayoutHomeBottomTabBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The order matches the rl views in the initializer block below: a tab's index is both its
     * position here and its page tag suffix.
     */
    private val tabs = listOf(
        Tab(binding.ivHome, binding.tvHome, "/module_home/home_fragment"),
        Tab(binding.ivFind, binding.tvFind, "/module_find/find_fragment"),
        Tab(binding.ivMessage, binding.tvMessage, "/module_message/MessageFragment"),
        Tab(binding.ivMe, binding.tvMe, "/module_me/me_fragment")
    )

    /**
     * Both stay null until init(fm, vm). Before that, select only recolours the tabs and show
     * returns without doing anything.
     */
    private var fm: FragmentManager? = null
    private var vm: MainViewModel? = null

    init {
        listOf(binding.rlHome, binding.rlFind, binding.rlMessage, binding.rlMe).forEachIndexed { i, rl ->
            rl.setOnClickListener { select(i) }
        }
    }

    fun init(fm: FragmentManager, vm: MainViewModel) {
        this.fm = fm
        this.vm = vm
        // Pages left from an earlier init are removed so the current mode starts fresh. commitNow
        // finishes the removal before show looks fragments up by tag.
        val old = fm.fragments.filter { it.tag?.startsWith(TAG) == true }
        if (old.isNotEmpty()) fm.beginTransaction().apply { old.forEach { remove(it) } }.commitNowAllowingStateLoss()
        if (vm.openTeenagers) {
            show("${TAG}teenagers", "/module_home/TeenagersVideoListFragment")
        } else {
            // A null saved page falls back to the first tab, index 0.
            select(vm.getMainPage() ?: 0)
        }
    }

    /** 标签栏显示或隐藏 */
    fun setVisibleOrGone(visible: Boolean) {
        binding.bottomView.visibility = if (visible) VISIBLE else GONE
    }

    private fun select(index: Int) {
        vm?.setMainPage(index)
        tabs.forEachIndexed { i, tab ->
            val color = ContextCompat.getColor(context, if (i == index) R.color.module_main_tab_select else R.color.module_main_tab_normal)
            tab.icon.setBackgroundColor(color)
            tab.text.setTextColor(color)
        }
        // For example, index 2 uses tag home_page_2 and the /module_message/MessageFragment route.
        show(TAG + index, tabs[index].path)
    }

    /** 显示 tag 对应的页面，其余隐藏；页面第一次显示时按路由创建，路由不存在时为空白 */
    private fun show(tag: String, path: String) {
        val fm = fm ?: return
        val transaction = fm.beginTransaction()
        // Every prefixed page except the target is hidden, including the teenager page or another
        // tab left in the manager.
        fm.fragments.filter { it.tag?.startsWith(TAG) == true && it.tag != tag }.forEach { transaction.hide(it) }
        val page = fm.findFragmentByTag(tag)
        if (page != null) {
            transaction.show(page)
        } else {
            // The route's class is made directly: ARouter's own fragment navigation also checks the pre-AndroidX
            // support Fragment, which this build does not carry.
            val postcard = ARouter.getInstance().build(path)
            // A route that isn't registered throws NoRouteFoundException, and created becomes
            // null. The as? cast also gives null when the destination isn't a Fragment. In both
            // cases nothing is added, so the container stays blank.
            val created = try {
                LogisticsCenter.completion(postcard)
                // completion fills postcard.destination with the class registered for the path,
                // which is then built through its no-argument constructor.
                postcard.destination?.getConstructor()?.newInstance() as? Fragment
            } catch (e: NoRouteFoundException) {
                null
            }
            created?.let {
                transaction.add(binding.flHomeFragment.id, it, tag)
            }
        }
        // The transaction runs synchronously and is allowed after state has been saved, so the
        // hide and show apply right away.
        transaction.commitNowAllowingStateLoss()
    }

    private class Tab(val icon: ImageView, val text: TextView, val path: String)

    private companion object {
        /**
         * The prefix marks this view's pages apart from other fragments in the same manager; init
         * and show filter on it.
         */
        const val TAG = "home_page_"
    }
}
