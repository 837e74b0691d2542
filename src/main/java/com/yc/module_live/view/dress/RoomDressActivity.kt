/*
 * Shows the room dressing panel as a transparent activity anchored to the bottom of the screen,
 * with two tabs: one opens a background fragment and the other a mic-mode fragment. getData copies
 * the room and user list from the intent into the view model's map with setValue. The tabs then
 * read the room back from DressVm. initView must fill tabList before it builds the indicator and
 * the pager, because both take their size from that list.
 */
package com.yc.module_live.view.dress

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.xueyu.kotlinextlibrary.color
import com.yc.baselibrary.ext.proxy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_live.R
import com.yc.module_live.view.dress.background.RoomBackgroundFragment
import com.yc.module_live.view.dress.mode.RoomMicModeFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ext.propertyNormal

@Route(path = "/module_live/room_dress_activity")
class RoomDressActivity : BaseActivity<DressVm>() {
    override fun getData(intent: Intent?) {
        val userList: List<User>? = intent?.getParcelableArrayListExtra<User>("user_list")
        val room: Room? = intent?.getParcelableExtra<Room>("room")
        // The keys must match the ones DressVm reads from its map ("user_list" and "room"), or
        // those fields stay null.
        setValue("user_list" to userList, "room" to room)
    }

    override fun getLayoutId(): Int = R.layout.module_room_dress_activity

    //屏幕底部进入显示动画
    override fun initView() {
        windowColor()
        overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.no_anim)
        // Tab order matters: position 0 is the background tab, and any other position is the
        // mic-mode tab in initViewPager.
        tabList.add("背景")
        tabList.add("排版")
        initIndicator()
        initViewPager()
    }

    private val tabList = arrayListOf<String>()

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun ready() {
        loadData(true, true)
    }

    /**
     * The translucent-status flag is cleared and the system bar background flag is added so that
     * the transparent status and navigation bar colours take effect. The light-status-bar flag
     * asks for dark status bar icons.
     */
    fun windowColor() {
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        //显示在底部位置
        window.setGravity(Gravity.BOTTOM)
        //点击空白区域finish
        this.setFinishOnTouchOutside(true)
    }

    override fun isSupportLoading(): Boolean = false

    override fun isSupportLiveBus(): Boolean = true

    private fun initIndicator() {
        // Selecting a tab moves the pager to the same index. The same ViewPager2 is also passed as
        // viewPager, which ties the indicator to it.
        findViewById<MagicIndicator>(R.id.indicator).propertyNormal(tabList = tabList, titleSelectBold = true, normalSize = 14, selectSize = 14, unSelectColor = R.color.white40.color, colorFlipEnabled = false, titleSelectColor = R.color.white.color, onTabSelected = { position ->
            findViewById<ViewPager2>(R.id.viewPager).currentItem = position
        }, viewPager = findViewById<ViewPager2>(R.id.viewPager))

    }


    private fun initViewPager() {
        // Builds one page per tab. With two tabs, position 0 gives RoomBackgroundFragment and
        // position 1 gives RoomMicModeFragment. Both receive the room from DressVm, which may be
        // null.
        findViewById<ViewPager2>(R.id.viewPager).proxy(count = tabList.size, bindFragment = this, isOffscreenPageLimit = false, fragment = { list, position ->
            if (position != 0) {
                RoomMicModeFragment.newInstance(viewModel.room)
            } else {
                RoomBackgroundFragment.newInstance(viewModel.room)
            }

        })
    }
}
