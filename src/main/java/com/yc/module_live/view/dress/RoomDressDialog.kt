/*
 * Offers the same two-tab room dressing panel as a bottom popup instead of an activity, and reuses
 * the same layout. The room comes from the constructor rather than from an intent. The pager's
 * fragments are bound to the host FragmentActivity instead of the popup. onCreate fills tabList
 * before it builds the indicator and the pager, since both take their size from it.
 */
package com.yc.module_live.view.dress

import android.annotation.SuppressLint
import android.app.Dialog

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.xueyu.kotlinextlibrary.color
import com.yc.baselibrary.ext.proxy
import com.yc.module_base.model.Room
import com.yc.module_live.R
import com.yc.module_live.view.dress.background.RoomBackgroundFragment
import com.yc.module_live.view.dress.mode.RoomMicModeFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ext.propertyNormal

@SuppressLint("ViewConstructor")
class RoomDressDialog(val fragmentActivity: FragmentActivity, val room: Room) : BottomPopupView(fragmentActivity) {
    override fun getImplLayoutId(): Int = R.layout.module_room_dress_activity

    override fun onCreate() {
        super.onCreate()
        tabList.add("背景")
        tabList.add("排版")
        initIndicator()
        initViewPager()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        dismiss()
    }

    private var dialog: Dialog? = null

    private val tabList = arrayListOf<String>()

    private fun initIndicator() {
        findViewById<MagicIndicator>(R.id.indicator).propertyNormal(tabList = tabList, titleSelectBold = true, normalSize = 14, selectSize = 14, unSelectColor = R.color.white40.color, colorFlipEnabled = false, titleSelectColor = R.color.white.color, onTabSelected = { position ->
            findViewById<ViewPager2>(R.id.viewPager).currentItem = position
        }, viewPager = findViewById<ViewPager2>(R.id.viewPager))

    }


    private fun initViewPager() {
        // The popup itself is a view, so the host activity owns the page fragments. Position 0
        // maps to the background tab, and any other position maps to mic mode.
        findViewById<ViewPager2>(R.id.viewPager).proxy(count = tabList.size, bindFragment = fragmentActivity, isOffscreenPageLimit = false, fragment = { list, position ->
            if (position != 0) {
                RoomMicModeFragment.newInstance(room)
            } else {
                RoomBackgroundFragment.newInstance(room)
            }

        })
    }
}
