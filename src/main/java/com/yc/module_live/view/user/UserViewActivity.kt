/*
 * A translucent activity that shows the same tabbed room user list as RoomUserListDialog, anchored
 * to the bottom of the screen. getData reads the user list, room and from-type out of the
 * launching intent and hands them on through setValue. initView then builds the tabs and pager
 * from the UserVm fields. When the screen is opened from room management, it starts on the second
 * tab.
 */
package com.yc.module_live.view.user

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.xueyu.kotlinextlibrary.color
import com.yc.baselibrary.ext.proxy
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_base.model.User
import com.yc.module_base.model.isManager
import com.yc.module_live.R
import com.yc.module_live.view.user.RoomUserListDialog.Companion.FROM_TYPE
import com.yc.module_live.view.user.RoomUserListDialog.Companion.ROOM
import com.yc.module_live.view.user.RoomUserListDialog.Companion.USER_LIST
import com.yc.module_live.view.user.manager.ManagerMicUserFragment
import com.yc.module_live.view.user.member.MemberUserFragment
import com.yc.module_live.view.user.online.OnlineUserFragment
import kotlinx.android.synthetic.main.module_room_user_list_activity.*
import net.lucode.hackware.magicindicator.ext.propertyNormal

/**
 * 房间用户列表
 * @property tabList ArrayList<String>
 */
@Route(path = "/module_live/user_view_activity")
class UserViewActivity : BaseActivity<UserVm>() {
    override fun isSupportLoading() = false
    override fun isSupportLiveBus() = true
    /**
     * Must be filled before initIndicator and initViewPager, because the pager's item count and
     * each position's fragment depend on its size.
     */
    private val tabList = ArrayList<String>()


    /**
     * 标签
     */
    private fun initIndicator() {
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
              this@UserViewActivity.viewPager.currentItem = position
            }  //回调事件
        )
    }
    /**
     * fragment
     */
    private fun initViewPager() {
        viewPager.proxy(
            owner = this,
            itemSize = tabList.size,
            fragmentClass = { tabData, tabPosition ->
                when {
                    // Every fragment gets its data from UserVm rather than from the intent
                    // directly. Two tabs map to online and members; three tabs put mic management
                    // at position 1.
                    tabList.size <= 2 -> when (tabPosition) {
                        0 ->OnlineUserFragment.newInstance(viewModel.userList, viewModel.room,viewModel.fromType)
                        else ->MemberUserFragment.newInstance(viewModel.room,viewModel.fromType)
                    }
                    else -> when (tabPosition) {
                        0 ->OnlineUserFragment.newInstance(viewModel.userList, viewModel.room,viewModel.fromType)
                        1 ->ManagerMicUserFragment.newInstance(viewModel.room,viewModel.fromType)
                        else ->MemberUserFragment.newInstance(viewModel.room,viewModel.fromType)
                    }
                }
            })
    }


    override fun getData(intent: Intent?) {

        // The extras use the dialog's companion keys, which are the same strings UserVm reads. If
        // the intent is null, all three values are null. A missing from-type extra reads as 0.
        val userList: ArrayList<User>? = intent?.getParcelableArrayListExtra(USER_LIST)
        val room: Room? = intent?.getParcelableExtra(ROOM)
        val fromType: Int? = intent?.getIntExtra(FROM_TYPE,0)
        setValue(USER_LIST to userList,ROOM to room,FROM_TYPE to fromType )
    }
    override fun getLayoutId() = R.layout.module_room_user_list_activity
    override fun initView() {

        windowColor()
        // Slides the content in from the bottom with no exit animation for the previous screen.
        overridePendingTransition(
            R.anim.anim_slide_in_bottom,
            R.anim.no_anim
        );
        // The role comes from viewModel.room, which is null when the intent carried no room extra.
        if (isManager(viewModel.room?.roomRole)){
            tabList.add("在线")
            tabList.add("排麦管理")
            tabList.add("房间成员")
        }else{
            tabList.add("在线")
            tabList.add("房间成员")
        }

        // Tabs are set up before the from-manage check, so setCurrentItem(1) lands on a real page.
        // For a manager (three tabs), index 1 is mic management; for anyone else (two tabs), it is
        // room members.
        initIndicator()
        initViewPager()

        //从房间管理进入时直接切到第二个标签
        if(viewModel.fromType==UserVm.FROM_MANAGE){
            (viewPager.setCurrentItem(1))
        }



    }


    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {

    }
    /**
     * 点击空白处 关闭页面
     */
    fun windowColor(){
        // A transparent decor view, status bar background drawing and bottom gravity make the
        // activity look like a bottom sheet over the previous screen.
        window.run {
            decorView.setBackgroundColor(Color.TRANSPARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }
        // A touch outside the window finishes the activity, which is how the page closes when the
        // blank area is tapped.
        setFinishOnTouchOutside(true)
    }

    override fun onRequestReload(view: View) {
        loadData(true, true)
    }

    override fun ready() {
        // Both ready and onRequestReload go through loadData with normal and refresh set to true.
        loadData(true, true)
    }

}
