/*
 * A bottom popup that lists the people in a room across tabs: "online", "room members" and, for
 * managers only, a mic-queue management tab. onCreate fills tabList from the room role, and the
 * indicator and ViewPager are then both built from it. While the popup is showing, it listens on
 * LiveEventBus and closes itself when a user card is opened or the from-type changes.
 */
package com.yc.module_live.view.user

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xueyu.kotlinextlibrary.color
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.proxy
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.model.isManager
import com.yc.module_live.R
import com.yc.module_live.view.user.manager.ManagerMicUserFragment
import com.yc.module_live.view.user.member.MemberUserFragment
import com.yc.module_live.view.user.online.OnlineUserFragment
import kotlinx.android.synthetic.main.module_room_user_list_activity.view.*
import net.lucode.hackware.magicindicator.ext.propertyNormal

class RoomUserListDialog(val fragmentActivity: FragmentActivity, val room: Room,val userList:ArrayList<User>,val fromType:Int) :BottomPopupView(fragmentActivity) {


    companion object {
        //data
        const val USER_LIST = "user_list"
        const val ROOM = "room"
        const val FROM_TYPE = "from_type"
    }
    /**
     * Filled in onCreate before initIndicator and initViewPager run, because both read its size;
     * the tab count decides which fragment goes at each position.
     */
    private val tabList = ArrayList<String>()
    /**
     * 标签
     */
    private fun initIndicator() {
        // The indicator gets the same ViewPager, and a tapped tab sets the pager's current item so
        // the title and page stay in step.
        indicator.propertyNormal(
            selectorMode = true,//是否漂浮，居多是 否则 内联模式
            titles = tabList,//数据
            isAllowClick = true,
            normalTextColor = color(R.color.white),//normal color
            selectorTextColor = color(R.color.white40),//selected color
            normalTextSizeSp = 14,//unselected text size 非choice state 文字大小
            selectorTextSizeSp = 14,//choice text size 大小
            viewPager = viewPager,//data
            callback = { position ->
                this@RoomUserListDialog.viewPager.currentItem = position
            }  //回调事件
        )
    }
    /**
     * fragment
     */
    private fun initViewPager() {
        viewPager.proxy(
            owner = fragmentActivity,
            itemSize = tabList.size,
            fragmentClass = { tabData, tabPosition ->
                when {
                    // With two tabs, position 0 is online users and 1 is room members. With three
                    // tabs, position 1 is mic management and 2 is room members, so members always
                    // come last.
                    tabList.size <= 2 -> when (tabPosition) {
                        0 ->OnlineUserFragment.newInstance(userList, room,fromType)
                        else ->MemberUserFragment.newInstance(room,fromType)
                    }
                    else -> when (tabPosition) {
                        0 ->OnlineUserFragment.newInstance(userList, room,fromType)
                        1 ->ManagerMicUserFragment.newInstance(room,fromType)
                        else ->MemberUserFragment.newInstance(room,fromType)
                    }
                }
            })
    }


    override fun getImplLayoutId(): Int = R.layout.module_room_user_list_activity

    /**
     * Only SHOW_USER_CARD and NOTIFY_USER_FROM_TYPE close the popup; every other event type is
     * ignored.
     */
    private val busObserver = Observer<LiveBusEvent> {
        when (it.type) {
            LiveBusEvent.LiveBusEventType.SHOW_USER_CARD -> {
                dismiss()
            }
            LiveBusEvent.LiveBusEventType.NOTIFY_USER_FROM_TYPE -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    fun iniBus(){
        // The observer is bound to the activity's lifecycle, not the popup's, so it is
        // removed again when the popup is dismissed.
        LiveEventBus.get(LiveBusEvent::class.java).observe(fragmentActivity, busObserver)
    }

    override fun onCreate() {
        super.onCreate()
        // Managers see three tabs and everyone else sees two, which is the count that
        // initViewPager branches on.
        if (isManager(room.roomRole)){
            tabList.add("在线")
            tabList.add("排麦管理")
            tabList.add("房间成员")
        }else{
            tabList.add("在线")
            tabList.add("房间成员")
        }

        initIndicator()
        initViewPager()
    }
    override fun onDismiss() {
        LiveEventBus.get(LiveBusEvent::class.java).removeObserver(busObserver)
        dismiss()
    }
    override fun onShow() {
        super.onShow()
        // Registered on each show and removed in onDismiss, so the observer is attached only while
        // the popup is visible.
        iniBus()
    }



}
