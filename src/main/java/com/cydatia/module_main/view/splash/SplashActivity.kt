/*
 * Shows the startup screen, gates the app on a stored privacy consent, then initializes HTTP and
 * WebView support and asks SplashViewModel for the config. Routing happens only in the isConfig
 * observer, which reads the cached user JSON to choose the login or main screen and then finishes
 * the splash. A bus event carrying true clears the session and restarts at login in a fresh task.
 */
package com.cydatia.module_main.view.splash

import android.content.Intent

import com.dratenia.hlj_dialog.showDialogCustomer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cydatia.module_main.R
import com.cydatia.module_main.utils.SDKTaskInit
import com.cydatia.module_main.view.dialog.UserPrivacyProtocolDialog
import com.cydatia.module_main.view.login.LoginHomeActivity
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.utils.GsonUtil
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.webview.WebViewInit
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.User
import com.yc.module_base.net.LiveHttp

class SplashActivity : BaseActivity<SplashViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.module_main_activity_splash
    }

    override fun initView() {
        setTheme(R.style.SplashTheme)
        // A splash that is not the root of its task finishes at once, so re-entering an existing
        // task does not rerun startup.
        if (!isTaskRoot) {
            finish()
            return
        }
        // Consent defaults to false, so the first launch shows the dialog. Declining finishes the
        // activity, while accepting stores true and continues, so later launches skip the dialog.
        val init = Cache.getBoolean("user_privacy",false)
        if(init == false){
            showDialogCustomer(this,UserPrivacyProtocolDialog({
                finish()
            },{
                //同意
                Cache.put("user_privacy",true)
                iniUser()
            }),{})
        }else{
            iniUser()
        }

    }


    private fun iniLoginSDK() {
        SDKTaskInit.initSDK(this)
    }

    /**
     * 初始化工作
     */
    fun iniUser() {
        //初始化
        LiveHttp.initHttp(this)
        //WebView
        WebViewInit.initQbSdk()
        //获取配置
        viewModel.getConfig()
    }


    override fun observe() {
        super.observe()

        // Routing waits for the config request, which posts true on success and false on failure.
        // The cached user alone picks the next screen.
        viewModel.isConfig().observe(this, {

            val currentTimeL = System.currentTimeMillis() / 1000 / 60

            val currentTime = currentTimeL.toString()
            //判断本地缓存
            val UserL = Cache.getString("user_info")

            // A missing or malformed cached user becomes null here instead of crashing, which
            // sends the user to the login screen.
            val User = try {
                GsonUtil.getGsonInstance().fromJson<User>(UserL, User::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val currentTime1 = (System.currentTimeMillis() / 1000 / 60).toString()
            if (User != null) {

                LiveSession.user = User
                val currentTime2 = (System.currentTimeMillis() / 1000 / 60).toString()
                // Only isRegister exactly true goes to login home. False or null initializes the
                // login SDK before opening the main screen.
                if(User.isRegister == true) {
                    navigationTo("/module_main/login_home_activity")
                }else{
                    //初始化SDK
                    iniLoginSDK()
                    navigationTo("/module_main/main_activity")
                }
                this.finish()
            } else {
                val intent: Intent? = Intent(this, LoginHomeActivity::class.java)
                startActivity(intent)
                this.finish()
            }
        })

        LiveEventBus.get("user_login_state_changed", Boolean::class.java)
            .observe(this) {
                // Only a true payload logs out, and this observer is bound to this activity's
                // lifecycle.
                if (it) {
                    LiveSession.quitLogin()
                    val intent: Intent? = Intent(this, LoginHomeActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)

                    //接口顶号了，登出，清理一下登陆信息,重新跳登陆
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
