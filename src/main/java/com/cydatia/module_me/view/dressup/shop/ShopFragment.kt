/*
 * Hosts the dress-up shop as a tabbed pager of four item lists. The indicator and the ViewPager2
 * are linked in both directions: a tab click sets currentItem, and the pager is passed to
 * propertyNormal as viewPager2. Each page fragment is created on demand from its position.
 */
package com.cydatia.module_me.view.dressup.shop

import androidx.viewpager2.widget.ViewPager2
import com.cydatia.module_me.R
import com.cydatia.module_me.view.dressup.shop.car.CarListFragment
import com.cydatia.module_me.view.dressup.shop.chat.ChatBgListFragment
import com.cydatia.module_me.view.dressup.shop.enter.EnterListFragment
import com.cydatia.module_me.view.dressup.shop.frame.FrameListFragment
import com.yc.baselibrary.ext.proxy
import com.yc.baselibrary.view.base.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ext.propertyNormal

/**
 * 装扮商城：座驾、头像框、聊天框、进场特效四个列表，用金币兑换。
 */
class ShopFragment : BaseFragment<ShopVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_shop_fragment

    override fun initView() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The order of the titles fixes the page order: 座驾 is 0, 头像框 is 1, 聊天框 is 2 and 进场特效 is 3.
        requireView().findViewById<MagicIndicator>(R.id.indicator).propertyNormal(
            titleTextBold = true,
            tabTitleList = mutableListOf("座驾", "头像框", "聊天框", "进场特效"),
            isLeftAlignEnable = true,
            tabTextSizeNormal = 14,
            tabTextSizeSelect = 14,
            onTabClick = { viewPager.currentItem = it },
            viewPager2 = viewPager
        )
        // fragmentCount must match the four titles and the positions handled below. Position 3,
        // and anything beyond it, falls to the else branch and gets EnterListFragment.
        viewPager.proxy(
            fragmentCount = 4,
            fragmentActivity = requireActivity(),
            createFragment = { _: List<*>?, position: Int ->
                when (position) {
                    0 -> CarListFragment.newInstance()
                    1 -> FrameListFragment.newInstance()
                    2 -> ChatBgListFragment.newInstance()
                    else -> EnterListFragment.newInstance()
                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShopFragment()
    }
}
