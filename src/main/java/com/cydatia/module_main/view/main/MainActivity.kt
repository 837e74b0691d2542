/*
 * Runs the app's main screen, which hosts homeView and wires it to MainViewModel. On setup it
 * reads the register flag from the launch intent, reads the cached teenager-mode flag to decide
 * whether homeView is shown, and may queue a teenager dialog, then passes the view model to
 * homeView.init. It then reacts to view-model LiveData and LiveEventBus channels: a login-state
 * change clears the session and restarts at the login screen, a teenager toggle rebuilds homeView,
 * and a version check sets up DownloadManager. The socket logs in on each resume and out on
 * destroy, and exiting needs two back presses within 2000 ms.
 */
package com.cydatia.module_main.view.main

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.manager.DownloadManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cydatia.module_main.R
import com.cydatia.module_main.model.DialogInfo
import com.cydatia.module_main.utils.DialogQueueUtils
import com.cydatia.module_main.view.login.LoginHomeActivity
import com.umeng.commonsdk.UMConfigure
import com.xueyu.kotlinextlibrary.manifest
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.utils.TimeUtils
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.dialog.UserTeenagersHomeDialog
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.manager.AddressHelper
import com.yc.module_base.utils.EmojiManager
import com.yc.module_base.utils.NoticeUtil
import com.yc.module_base.websocket.AppSocket
import kotlinx.android.synthetic.main.module_main_activity_main.*

@Route(path = "/module_main/main_activity")
class MainActivity : BaseActivity<MainViewModel>() {
    //退出
    private var firstPressedTime = 0L
    var serviceIntent: Intent? = null
    private var netWorkStatus = -1
    private val PERMISSION_REQ = 0x01
    companion object {
        //是否是升级弹窗
        const val IS_UPDATE_DIALOG = "is_update_dialog"
    }

    /**
     * 检测activity
     */
    private fun checkInstanceActivity() {
        // Runs from onStart: when the tracked current activity is not MainActivity and its class
        // appears in singleInstanceList, the list is scanned newest to oldest and an Intent for
        // that class is started once, with no transition animation.
        if (ActivityManager.currentActivity != null) {
            if (!ActivityManager.currentActivity?.javaClass?.name.equals(MainActivity::class.java.name) && ActivityManager.singleInstanceList.size > 0) {
                for (i in ActivityManager.singleInstanceList.size - 1 downTo 0) {
                    if (ActivityManager.singleInstanceList[i].get()?.javaClass?.name.equals(ActivityManager.currentActivity?.javaClass?.name)) {
                        startActivity(Intent(this, ActivityManager.currentActivity?.javaClass))
                        overridePendingTransition(0, 0)
                        break
                    }
                }
            }
        }
    }

    // A zero-saturation ColorMatrix applied as the hardware layer paint draws the view and all its
    // children in grayscale.
    private fun setViewGray(view: View) {
        val paint = Paint()
        val saturationMatrix = ColorMatrix()
        saturationMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(saturationMatrix)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    override fun checkInstance() {
        super.checkInstance()
    }

    override fun getData(intent: Intent?) {
        // A missing extra yields false; a null intent makes the pair's value null.
        setValue("is_register" to intent?.getBooleanExtra("is_register", false))
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_activity_main
    }

    override fun initView() {
        val channel = manifest<String>("UMENG_CHANNEL")
        // OAID reporting happens only for a registration launch on the "vivo" manifest channel,
        // and the ID reaches postVivoEscalation from inside the asynchronous UMConfigure callback.
        if (getViewModel().isRegister && channel == "vivo"){
            UMConfigure.getOaid(this){
                getViewModel().postVivoEscalation(it)
            }
        }
        // The default of true treats teenager mode as closed when nothing has been cached yet.
        val isCloseTeenagers = Cache.getBoolean("is_close_teenagers", true)
        if (isCloseTeenagers == true) {
            // A missing timestamp falls back to 0L; writing the current time before queuing the
            // dialog means the next check measures from this showing.
            if (TimeUtils.isAfterOneDay(Cache.getLong("teenagers_open_time", 0L) ?: 0L)) {
                Cache.put("teenagers_open_time", System.currentTimeMillis())
                DialogQueueUtils.addDialog(
                    DialogInfo(
                        false,
                        UserTeenagersHomeDialog {
                            this@MainActivity.navigationTo("/module_home/TeenagersPasswordActivity")
                        }
                    )
                )
            }
            homeView.setVisibleOrGone(true)
        }else{
            homeView.setVisibleOrGone(false)
            // Set before homeView.init so the view model already carries the teenager state when
            // homeView receives it.
            getViewModel().openTeenagers = true
        }
        homeView.init(supportFragmentManager, getViewModel())
    }

    override fun observe() {
        super.observe()
        getViewModel().isFetch.observe(this, Observer { })
        getViewModel().isUserInfoSuccess.observe(this, Observer {
        })
        // A true value means the account has a problem: the session is cleared, and NEW_TASK plus
        // CLEAR_TASK make the login screen the only activity left in the task, removing
        // MainActivity.
        LiveEventBus.get("user_login_state_changed",Boolean::class.java).observe(this, Observer {
            if (it){
                //账号出现问题
                LiveSession.quitLogin()
                this.startActivity(Intent(
                    this@MainActivity,
                    LoginHomeActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        })
        // Both branches update visibility and the openTeenagers flag first, then call init again
        // so homeView rebuilds for the new mode.
        LiveEventBus.get("is_open_teenagers",Boolean::class.java).observe(this, Observer {
            if (it){
                homeView.setVisibleOrGone(false)
                getViewModel().openTeenagers = true
                homeView.init(supportFragmentManager, getViewModel())
            }else{
                homeView.setVisibleOrGone(true)
                getViewModel().openTeenagers = false
                homeView.init(supportFragmentManager, getViewModel())
            }
        })
        getViewModel().isCheckVersion.observe(this, Observer {
            // The emitted value is ignored; the decision comes from version, and a null version
            // shows nothing.
            if (getViewModel().version?.isUpdate() == true) {
                val configuration = UpdateConfiguration()
                        //输出错误日志
                        .setEnableLog(true)
                        .setShowBgdToast(true)
                        //下载完成自动跳动安装页面
                        .setJumpInstallPage(true)
                        //设置对话框背景图片
                        .setDialogImage(R.drawable.ic_dialog)
                        //设置按钮的颜色
                        .setDialogProgressBarColor(Color.parseColor("#E743DA"))
                        //设置按钮的文字颜色
                        .setDialogButtonTextColor(Color.WHITE)
                        //设置是否显示通知栏进度
                        .setShowNotification(true)
                        //设置是否提示后台下载toast
                        .setShowBgdToast(false)
                        //设置强制更新
                        .setForcedUpgrade(getViewModel().version?.isForce() ?: false)
                        //设置对话框按钮的点击监听
                val downloadManager = DownloadManager.getInstance(this)
                // Button index 1 cancels the download. Every click stores true under the version
                // number as a string, falling back to "1", so version 25 writes key "25".
                configuration.setButtonClickListener(OnButtonClickListener { i ->
                    if (i == 1) {
                        downloadManager.cancel()
                    }
                    Cache.put((getViewModel().version?.getVersion() ?: 1).toString(), true)
                })
                // The APK file name embeds the version, so version 25 gives "soha_live_25.apk".
                downloadManager.setApkName("soha_live_${getViewModel().version?.getVersion()}.apk")
                        .setApkUrl(getViewModel().version?.getUpdateUrl())
                        .setSmallIcon(R.drawable.app_logo)
                        //设置是否提示已是最新版本的toast
                        .setShowNewerToast(true)
                        .setConfiguration(configuration)
                        .isCloseCheck(true)
                        //设置版本号
                        .setApkVersionName(getViewModel().version?.getVersion())
                        //设置更新的信息
                        .setApkDescription(getViewModel().version?.getContent())
                        .download()
            }
        })
    }

    override fun onBackPressed() {
        // firstPressedTime starts at 0, so the first press always shows the toast. For example,
        // pressing at 10000 ms and again at 11500 ms gives a 1500 ms gap, which exits; a second
        // press at 12500 ms would toast again and restart the window.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed()
        } else {
            "再按一次退出".toast()
            firstPressedTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These calls pair with AppSocket.logIn in onResume, and AddressHelper is cleared when the
        // activity is destroyed.
        AddressHelper.onClear()
        AppSocket.logOut()
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // Only GO_TO_HOME events are handled: they open the live room route and slide it in from
        // the bottom, with no animation on the outgoing screen.
        if (liveBusEvent.type == LiveBusEvent.LiveBusEventType.GO_TO_HOME) {
            navigationTo(
                "/module_live/room_activity", navigationCallback = { }
            )
            overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.no_anim)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so returning from another screen calls
        // logIn again.
        AppSocket.logIn(this)
    }

    override fun onStart() {
        super.onStart()
        checkInstanceActivity()
    }

    override fun ready() {
        // The version-check result comes back through isCheckVersion in observe.
        // DialogQueueUtils.show then displays anything already queued, including the teenager
        // dialog added in initView.
        getViewModel().getUserInfo()
        getViewModel().checkVersion()
        getViewModel().initGift(this)
        //监听消息
        val noticeUtil = NoticeUtil(this, this)
        // The notice view is looked up inside homeView, so homeView must already be inflated from
        // the layout.
        noticeUtil.addNoticeView(homeView.findViewById(R.id.msgNotice))
        DialogQueueUtils.show(this)
        EmojiManager.initEmojiList()
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }


}
