/*
 * Shows the login entry screen and gates every login route on an agreement checkbox. initView
 * builds the one-key login authorization page, makes the agreement text clickable and wires the
 * phone, other-number, WeChat and QQ buttons. Each of these handlers reads the shared
 * isSelectNotice flag before acting, and three of them pass a token to the view model. observe
 * waits for isLoginSuccess and then navigates. SDK initialization is deferred until the checkbox
 * is ticked, and onActivityResult forwards results so the WeChat and QQ authorizations can
 * complete.
 */
package com.cydatia.module_main.view.login

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.laiwanya.umlibrary.LoginManager
import com.laiwanya.umlibrary.VerifyLoginManager
import com.cydatia.module_main.R
import com.cydatia.module_main.model.LoginQQWxBody
import com.cydatia.module_main.model.LoginThirdBody
import com.cydatia.module_main.model.LoginType
import com.cydatia.module_main.utils.SDKTaskInit
import com.cydatia.module_main.view.login.phone.PhoneLoginActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.umverify.view.UMAuthUIConfig
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.drawable
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.ext.isReg
import com.yc.module_base.ext.navigationTo

/**
 * 登陆首页
 */
@Route(path = "/module_main/login_home_activity")
class LoginHomeActivity : BaseActivity<LoginHomeVM>() {

    /**
     * Agreement checkbox state: it starts false, only the ivNoticeSelect click toggles it, and the
     * login buttons read it before acting.
     */
    private var isSelectNotice: Boolean = false

    /**
     * Stays null until initView runs, and stays null if getConfig returns none. In that case the
     * one-key button does nothing and finish skips destroy.
     */
    var verify: VerifyLoginManager? = null


    /**
     * Called each time the checkbox goes from unticked to ticked, so the SDK initialization can
     * run more than once.
     */
    private fun iniUM() {
            SDKTaskInit.initSDK(this)
    }

    private fun setBottomText() {
        // The span offsets index this 19-character string: 2..8 covers 《用户协议》 (chars 2–7) and
        // 9..19 covers 《红桃用户隐私协议》 (chars 9–18), leaving 同意 and 和 plain. Editing the text means
        // recomputing both ranges.
        val spanned =
            SpannableStringBuilder("同意《用户协议》和《红桃用户隐私协议》")
        spanned.setSpan(
            userAgreementSpan(color(R.color.black3), false, this),
            2,
            8,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanned.setSpan(
            privacySpan(color(R.color.black3), false, this),
            9,
            19,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // These spans only respond to taps because initView sets LinkMovementMethod on this same
        // TextView.
        findViewById<TextView>(R.id.tvNotice).text = spanned
    }

    override fun finish() {
        super.finish()
        // The one-key manager is released after every finish call, once the activity has already
        // finished.
        verify?.destroy()
    }

    override fun getLayoutId(): Int = R.layout.module_main_activity_login_home

    override fun initView() {
        viewModel.getServiceCurrentTime()

        // 一键登录
        verify = VerifyLoginManager.getConfig()
        // Builds the authorization page appearance and agreement links, then passes them to init;
        // the whole block is skipped when verify is null.
        verify?.also { verify ->
            //配置授权页
            val config = UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "http://h5.app.example/anchor")
                .setAppPrivacyTwo("《红桃用户隐私协议》", "http://h5.app.example/conceal")
                .setAppPrivacyColor(
                    android.graphics.Color.GRAY,
                    color(R.color.colorPrimary)
                )
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckedImgDrawable(drawable(R.drawable.icon_common_select))
                .setStatusBarColor(android.graphics.Color.WHITE)
                .setLogoHidden(false)
                .setStatusBarUIFlag(1)
                .setSloganText("欢迎来到红桃")
                .setLogoOffsetY(40)
                .setSloganOffsetY(171)
                .setNavTextColor(color(R.color.black2))
                .setNavColor(color(R.color.white))
                .setNavReturnImgDrawable(drawable(R.drawable.icon_back))
                .setLogoHeight(116)
                .setLogoWidth(116)
                .setSwitchAccHidden(false)
                .setSwitchAccText("切换到其他方式登录")
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(color(R.color.white))
                .setLogBtnHeight(52)
                .setLogoImgDrawable(drawable(R.drawable.app_logo))
                .setLogBtnBackgroundDrawable(drawable(R.drawable.sp_r28_primary))
                .setLightColor(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .create()

            verify.init(this, config)
        }


        // 同意服务条款
        findViewById<TextView>(R.id.tvNotice).movementMethod = LinkMovementMethod.getInstance();
        // The branch reads the old flag value, so ticking shows the selected icon and initializes
        // the SDK before the flag flips.
        findViewById<ImageView>(R.id.ivNoticeSelect).setOnClickListener {
            if (isSelectNotice) {
                findViewById<ImageView>(R.id.ivNoticeSelect).setImageResource(R.drawable.icon_common_unselect_red)
            } else {
                findViewById<ImageView>(R.id.ivNoticeSelect).setImageResource(R.drawable.picture_icon_sel_red)
                iniUM()
            }
            isSelectNotice = !isSelectNotice
        }
        setBottomText()

        // 500ms 内的重复点击忽略
        var phoneLoginLastClick = 0L
        findViewById<TextView>(R.id.tvPhoneLogin).setOnClickListener {
            // The timestamp is updated on every click, even an ignored one. For example, with the
            // last click at 1000 and a new one at 1300, elapsed is 300, so the click returns. The
            // very first click always passes, because the timestamp starts at 0.
            val elapsed = System.currentTimeMillis() - phoneLoginLastClick
            phoneLoginLastClick = System.currentTimeMillis()
            if (elapsed < 500) {
                return@setOnClickListener
            }
            // A login is refused until the agreement is ticked, and the agreement text is shown as
            // a toast instead.
            if (!isSelectNotice) {
                "同意《用户协议》和《红桃用户隐私协议》".toast()
                return@setOnClickListener
            }
            // The SDK hands a token to this callback, which wraps it in LoginThirdBody for the
            // view model. Success arrives later through isLoginSuccess.
            verify?.oneKeyLogin(this) { token -> viewModel.oneKeyLogin(LoginThirdBody(token)) }
        }
        // 其他手机号登录（验证码）
        findViewById<TextView>(R.id.tvOther).setOnClickListener {
            // Unlike the other login buttons, this one has no 500 ms guard.
            if (isSelectNotice) startActivity(Intent(this, PhoneLoginActivity::class.java)) else "同意《用户协议》和《红桃用户隐私协议》".toast()
        }

        var wxLastClick = 0L
        // Uses the same debounce and agreement checks as the phone button, with its own timestamp
        // in wxLastClick.
        findViewById<ImageView>(R.id.ivWX).setOnClickListener {
            val elapsed = System.currentTimeMillis() - wxLastClick
            wxLastClick = System.currentTimeMillis()
            if (elapsed < 500) {
                return@setOnClickListener
            }
            if (!isSelectNotice) {
                "同意《用户协议》和《红桃用户隐私协议》".toast()
                return@setOnClickListener
            }
            LoginManager.getConfig(this@LoginHomeActivity).startWxLogin(this@LoginHomeActivity,
                object :
                    LoginManager.ThreeListener {
                    override fun reusltError(error: String) {

                    }

                    override fun resultUserinfo(
                        partner: String,
                        data: Map<String, String>
                    ) {
                        // The value under openid is stored as unionid. Missing keys become empty
                        // strings, which are still sent to weChantLogin.
                        val unionid = data["openid"] ?: ""
                        val accessToken = data["access_token"] ?: ""
                        "授权成功".toast()
                        viewModel.weChantLogin(LoginQQWxBody(accessToken, LoginType.WEI_XIN.type, unionid))
                    }

                    override fun reusltImport(msg: String) {

                    }

                })
        }

        var qqLastClick = 0L
        // The QQ flow mirrors the WeChat one and differs only in startQQLogin, LoginType.QQ and
        // viewModel.qqLogin.
        findViewById<ImageView>(R.id.ivQQ).setOnClickListener {
            val elapsed = System.currentTimeMillis() - qqLastClick
            qqLastClick = System.currentTimeMillis()
            if (elapsed < 500) {
                return@setOnClickListener
            }
            if (!isSelectNotice) {
                "同意《用户协议》和《红桃用户隐私协议》".toast()
                return@setOnClickListener
            }
            LoginManager.getConfig(this@LoginHomeActivity).startQQLogin(this@LoginHomeActivity,
                object :
                    LoginManager.ThreeListener {
                    override fun reusltError(error: String) {

                    }

                    override fun resultUserinfo(
                        partner: String,
                        data: Map<String, String>
                    ) {
                        val unionid = data["openid"] ?: ""
                        val accessToken = data["access_token"] ?: ""
                        "授权成功".toast()
                        viewModel.qqLogin(LoginQQWxBody(accessToken, LoginType.QQ.type, unionid))
                    }

                    override fun reusltImport(msg: String) {

                    }

                })
        }
    }

    override fun observe() {

        // Fires after any of the three login calls succeeds. isReg chooses the gender selection
        // screen; otherwise the main screen opens and ActivityManager.finishAll runs.
        viewModel.isLoginSuccess.observe(this, {
            if (isReg()) {
                navigationTo("/module_main/select_gender_activity") {}
            } else {
                navigationTo("/module_main/main_activity") {}
                ActivityManager.finishAll()
            }
        })
    }


    override fun ready() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI, which needs them to complete the WeChat and QQ
        // authorizations started from the click handlers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}

// 协议文字的可点击样式，点击打开对应的 H5 页面
private fun userAgreementSpan(color: Int, underline: Boolean, activity: LoginHomeActivity): ClickableSpan =
    object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens WebViewActivity with the extras from UserAgreementIntentExtras, which supply
            // the page URL and title.
            activity.startActivity(Intent(activity, WebViewActivity::class.java).apply(UserAgreementIntentExtras))
        }

        override fun updateDrawState(ds: TextPaint) {
            // Color and underline come from the factory arguments; setBottomText passes black3 and
            // no underline.
            ds.color = color
            ds.isUnderlineText = underline
        }
    }

private fun privacySpan(color: Int, underline: Boolean, activity: LoginHomeActivity): ClickableSpan =
    object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Works like userAgreementSpan but applies PrivacyIntentExtras.
            activity.startActivity(Intent(activity, WebViewActivity::class.java).apply(PrivacyIntentExtras))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }
