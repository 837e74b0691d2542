/*
 * Shows a knapsack page with five tabs: a MagicIndicator over a ViewPager2 with one item-list
 * fragment per category. initView runs initIndicator and then initViewPager. Both look up views
 * through requireView(), so they need the fragment's view to exist already. Tab clicks set the
 * ViewPager2's current item, and the same pager is also handed to propertyNormal. The lazy-load,
 * reload and data hooks do nothing.
 */
package com.cydatia.module_me.view.dressup.knapsack

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cydatia.module_me.R
import com.cydatia.module_me.view.dressup.knapsack.car.UserCarListFragment
import com.cydatia.module_me.view.dressup.knapsack.chat.UserChatBgListFragment
import com.cydatia.module_me.view.dressup.knapsack.enter.UserEnterListFragment
import com.cydatia.module_me.view.dressup.knapsack.frame.UserFrameListFragment
import com.cydatia.module_me.view.dressup.knapsack.nameplate.UserNameplateListFragment
import com.yc.baselibrary.ext.proxy
import com.yc.baselibrary.view.base.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ext.propertyNormal

class KnapsackFragment : BaseFragment<KnapsackVm>(){
    override fun isSupportLiveBus(): Boolean
        = true
    /**
     * requireView() throws if this is called before the view is created or after it is destroyed.
     */
    override fun getRegisterLoading(): Any
        = this@KnapsackFragment.requireView().findViewById<ConstraintLayout>(R.id.main)
    override fun getLayoutId(): Int
        = R.layout.module_me_shop_fragment

    override fun initView() {

        initIndicator()
        initViewPager()


    }

    override fun onLazyLoad() {

    }

    override fun onRequestReload(view: View) {

    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {

    }

    private fun initIndicator(){
        val magicIndicator = this@KnapsackFragment.requireView().findViewById<MagicIndicator>(R.id.indicator)
        // The title order must match the positions in createFragment, so tab 0 lines up with the
        // car list, and so on.
        val tabTitle = mutableListOf("座驾" , "头像框" , "聊天框" , "进场特效" , "铭牌")
        val viewPager2 = this@KnapsackFragment.requireView().findViewById<ViewPager2>(R.id.viewPager)
        magicIndicator.propertyNormal(
            titleTextBold = true,
            tabTitleList = tabTitle,
            isLeftAlignEnable = true,
            tabTextSizeNormal = 14,
            tabTextSizeSelect = 14,
            onTabClick = {
                this@KnapsackFragment.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = it
            },
            viewPager2 = viewPager2)
    }
    private fun initViewPager(){
        // fragmentCount is fixed at 5 to match the five titles; changing one means changing the
        // other.
        this@KnapsackFragment.requireView().findViewById<ViewPager2>(R.id.viewPager).proxy(
            fragmentCount = 5,
            fragmentActivity = this@KnapsackFragment.requireActivity(),
            createFragment = { p: List<*>?, position: Int ->
                when(position){
                    0 -> UserCarListFragment.newInstance()
                    1 -> UserFrameListFragment.newInstance()
                    2 -> UserChatBgListFragment.newInstance()
                    // Positions 0 to 3 are mapped one by one; position 4, and any other value,
                    // falls to the nameplate list.
                    3 -> UserEnterListFragment.newInstance()
                    else -> UserNameplateListFragment.newInstance()
                }
            }
        )
    }
    companion object {
        /**
         * JvmStatic lets Java callers use KnapsackFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance() = KnapsackFragment()
    }
}
