/*
 * Settings screen that shows four LiveSession flags and a super-admin-only police switch as on/off
 * icons, and also offers account, about, cache, teen-mode, logout and update actions. initView
 * draws the first state of every switch, sets its visibility and wires the click handlers. observe
 * then reacts to the view model's LiveData. The four LiveSession toggles write the flag and redraw
 * the icon at once. The police switch instead asks the view model to change and is redrawn only
 * when isOpenOrClosePolice emits.
 */
package com.cydatia.module_me.view.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.manager.DownloadManager
import com.dratenia.hlj_dialog.showDialogCustomer
import com.cydatia.module_me.R
import com.cydatia.module_me.view.aboutus.AboutUsActivity
import com.cydatia.module_me.view.accountsecurity.AccountSecurityActivity
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.utils.FileUtil
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.UserPageItemWidget
import com.yc.module_base.LiveSession
import com.yc.module_base.dialog.UserTeenagersDialog
import com.yc.module_base.ext.isStealth
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.ext.userIdentity
import com.yc.module_base.manager.AddressHelper
import com.yc.module_base.model.UserRole
import com.yc.module_base.utils.CacheUtils
import com.yc.module_base.websocket.DiaochanSocket

/**
 * 设置界面。
 */
@Route(path = "/module_me/setting_activity")
class SettingActivity : BaseActivity<SettingVm>() {
    /**
     * 特效板块
     */
    fun setSpecialSwitch(){
        // Flips the flag and sets the matching icon in the same branch, so the icon always shows
        // the value just written.
        if (LiveSession.isOpenSpecial){
            LiveSession.isOpenSpecial = false
            findViewById<ImageView>(R.id.specialSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }else{
            LiveSession.isOpenSpecial = true
            findViewById<ImageView>(R.id.specialSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }
    }

    /**
     * 震动提示板块
     */
    fun setShockSwitch(){
        if (LiveSession.isOpenShock){
            LiveSession.isOpenShock = false
            findViewById<ImageView>(R.id.shockSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }else{
            LiveSession.isOpenShock = true
            findViewById<ImageView>(R.id.shockSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }
    }

    /**
     * 弹幕开关设置。
     */
    fun setBarrageSwitch(){
        // Barrage and sound store "closed" flags, so the icon is the inverse: a true flag shows
        // the close icon.
        if (LiveSession.isCloseBarrage){
            LiveSession.isCloseBarrage = false
            findViewById<ImageView>(R.id.barrageSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }else{
            LiveSession.isCloseBarrage = true
            findViewById<ImageView>(R.id.barrageSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
    }

    /**
     * 音效开关
     */
    fun setSoundSwitch(){
        if (LiveSession.isCloseSound){
            LiveSession.isCloseSound = false
            findViewById<ImageView>(R.id.soundSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }else{
            LiveSession.isCloseSound = true
            findViewById<ImageView>(R.id.soundSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
    }

    /**
     * Reads isStealth and changes no state; it only redraws, so it must run after the view model
     * has updated that value.
     */
    private fun setPoliceSwitch() {
        if (isStealth) {
            findViewById<ImageView>(R.id.policeSwitch).setImageResource(R.drawable.icon_common_switch_open)
        } else {
            findViewById<ImageView>(R.id.policeSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_activity_setting

    override fun initView() {
        // These four blocks must match the icon choices made in the toggle methods above,
        // including the inverted mapping for the two "close" flags.
        if (LiveSession.isOpenSpecial){
            findViewById<ImageView>(R.id.specialSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }else{
            findViewById<ImageView>(R.id.specialSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
        if (LiveSession.isOpenShock){
            findViewById<ImageView>(R.id.shockSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }else{
            findViewById<ImageView>(R.id.shockSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }
        if (LiveSession.isCloseBarrage){
            findViewById<ImageView>(R.id.barrageSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }else{
            findViewById<ImageView>(R.id.barrageSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }
        if (LiveSession.isCloseSound){
            findViewById<ImageView>(R.id.soundSwitch).setImageResource(R.drawable.icon_common_switch_close)
        }else{
            findViewById<ImageView>(R.id.soundSwitch).setImageResource(R.drawable.icon_common_switch_open)
        }
        findViewById<ImageView>(R.id.specialSwitch).setSafeListener {
            setSpecialSwitch()
        }
        findViewById<ImageView>(R.id.shockSwitch).setSafeListener {
            setShockSwitch()
        }
        findViewById<ImageView>(R.id.barrageSwitch).setSafeListener {
            setBarrageSwitch()
        }
        findViewById<ImageView>(R.id.soundSwitch).setSafeListener {
            setSoundSwitch()
        }
        findViewById<ImageView>(R.id.policeSwitch).setSafeListener {
            // Requests the opposite of the current stealth state; the icon stays unchanged here
            // and is redrawn by the isOpenOrClosePolice observer.
            viewModel.openOrClosePolice(!isStealth)
        }
        findViewById<UserPageItemWidget>(R.id.userAccount).setOnClickListener {
            val intent = Intent(this, AccountSecurityActivity::class.java)
            // A negative request code means no result comes back, so this behaves like a plain
            // startActivity.
            startActivityForResult(intent, -1, null)
        }
        // Only the super-admin role sees the police label and switch; for every other role both
        // are hidden with toGone, so they take no space.
        if (userIdentity == UserRole.SuperAdmin.role) {
            findViewById<TextView>(R.id.tvPolice).toVisible()
            findViewById<ImageView>(R.id.policeSwitch).toVisible()
            if (isStealth) {
                findViewById<ImageView>(R.id.policeSwitch).setImageResource(R.drawable.icon_common_switch_open)
            } else {
                findViewById<ImageView>(R.id.policeSwitch).setImageResource(R.drawable.icon_common_switch_close)
            }
        } else {
            findViewById<TextView>(R.id.tvPolice).toGone()
            findViewById<ImageView>(R.id.policeSwitch).toGone()
        }
        findViewById<UserPageItemWidget>(R.id.userClearCache).setOnClickListener {
            CacheUtils.cleanInternalCache(this)
            // A failure while deleting the city JSON is only printed, so the cache label below is
            // still set to "0k".
            try {
                FileUtil.deleteFolder(filesDir.absolutePath + "/" + AddressHelper.ALL_CITY_JSON)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<UserPageItemWidget>(R.id.userClearCache).setRightTxt("0k")
        }
        findViewById<UserPageItemWidget>(R.id.userAboutUs).setOnClickListener {
            val intent = Intent(this, AboutUsActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
        findViewById<UserPageItemWidget>(R.id.teenagersOpen).setOnClickListener {
            // The dialog is sized to the full device width, and its callback opens the teen-mode
            // password screen.
            showDialogCustomer(
                this,
                UserTeenagersDialog {
                    navigationTo("/module_home/TeenagersPasswordActivity")
                }) {
                width(deviceWidth)
            }
            // The time is stored when the dialog is shown, not when the user confirms in it.
            Cache.put("teenagers_open_time", System.currentTimeMillis())
        }
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // Logout clears the session and Cache, closes every activity and opens the login
            // screen, then disconnects the socket. Cache.clear also drops the stored teen-mode
            // time.
            LiveSession.quitLogin()
            Cache.clear()
            ActivityManager.finishAll()
            navigationTo("/module_main/login_home_activity"){}
            //断开socket
            DiaochanSocket.INSTANCE.onDestroy()
        }
        findViewById<UserPageItemWidget>(R.id.userClearCache)
            .setRightTxt("${(CacheUtils.getFolderSize(cacheDir) / 104857).toFloat() / 10}M")
        findViewById<UserPageItemWidget>(R.id.updateApp).setOnClickListener {
            viewModel.checkVersion()
        }
    }

    override fun observe() {
        // Fires after checkVersion; a download starts only when version is non-null and isUpdate
        // is true. Otherwise, including when version is null, the user is told they already have
        // the latest version.
        viewModel.isCheckVersion.observe(this, Observer {
            if (viewModel.version != null && viewModel.version!!.isUpdate) {
                val config =
                    UpdateConfiguration()
                        .setEnableLog(true) //设置是否输出日志
                        .setShowBgdToast(true)                      //设置是否显示后台下载toast
                        .setJumpInstallPage(true)                   //设置是否跳转安装页面
                        .setDialogImage(R.drawable.ic_dialog)       //设置对话框背景图片
                        .setDialogProgressBarColor(Color.parseColor("#E743DA")) //设置对话框进度条颜色
                        .setDialogButtonTextColor(Color.WHITE)      //设置对话框按钮文字颜色
                        .setShowNotification(true)                  //是否显示通知栏进度
                        .setShowBgdToast(false)                     //设置是否显示后台下载toast
                        .setForcedUpgrade(viewModel.version?.isForce == true)            //设置是否强制更新
                        .setButtonClickListener(object : OnButtonClickListener {    //设置按钮点击监听
                            override fun onButtonClick(id: Int) {
                            }
                        })
                // The saved file name, the version name and the description all come from the same
                // version object checked above.
                DownloadManager.getInstance(this)
                    .setApkName("soha_live_${viewModel.version?.version}.apk")     //用于保存在手机上的文件名
                    .setApkUrl(viewModel.version?.updateUrl)
                    .setSmallIcon(R.drawable.app_logo)          //设置小图标
                    .setShowNewerToast(true)                    //设置是否提示最新版本
                    .setConfiguration(config)
                    .isCloseCheck(true)
                    .setApkVersionName(viewModel.version?.version)
                    .setApkDescription(viewModel.version?.content)            //设置更新描述
                    .download()
            } else {
                toast("已更新至最新版本")
            }
        })
        viewModel.isOpenOrClosePolice.observe(this, Observer {
            setPoliceSwitch()
        })
    }

    /**
     * 点击监听，距上次点击不足500毫秒的点击被忽略
     */
    private inline fun View.setSafeListener(crossinline action: () -> Unit) {
        // lastClick lives in each call's closure, so every view gets its own counter starting at
        // 0, and its first click always passes.
        var lastClick = 0L
        setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            // The time is updated before the check, so even ignored taps reset the window. For
            // example, with taps at 0 ms, 300 ms and 700 ms after the first accepted click, the
            // second gap is 300 ms and the third is 400 ms, so both are ignored until a full 500
            // ms pause.
            lastClick = System.currentTimeMillis()
            if (interval < 500) {
                return@setOnClickListener
            }
            action()
        }
    }
}
