/*
 * Phone-code login screen: it requests an SMS code when set up and whenever tvTime is tapped, and
 * sends a non-empty entered code to PhoneCodeVM to log in. It observes the VM's two LiveData
 * flags: a toast on a successful send, and navigation after login. One TimerUnit runs the resend
 * countdown on tvTime.
 */
package com.cydatia.module_main.view.login.phonecode

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_main.R
import com.xueyu.kotlinextlibrary.string
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TimerUnit
import com.yc.module_base.ext.isReg
import com.yc.module_base.ext.navigationTo
import kotlinx.android.synthetic.main.module_main_activity_phone_code.*

@Route(path = "/module_main/phone_code_activity")
class PhoneCodeActivity : BaseActivity<PhoneCodeVM>() {

    // Created on first send and reused, so every resend restarts the same countdown; paused and
    // dropped in onDestroy.
    private var timer: TimerUnit? = null

    override fun getData(intent: Intent?) {
        // Uses the same "phone_num" key that PhoneCodeVM reads from its map; a missing extra gives
        // null here.
        setValue("phone_num" to intent?.getStringExtra("phone_num"))
    }

    override fun getLayoutId(): Int {
        return R.layout.module_main_activity_phone_code
    }

    override fun getRegisterLoading(): Any {
        return main
    }

    override fun initView() {
        // A code is requested as soon as the view is set up, before any tap.
        sendPhoneCode()
        tvTime.setOnClickListener { sendPhoneCode() }

        tvLogin.setOnClickListener {
            val code = etCode.text.toString()
            // Empty input only shows the hint toast, and no login request is made.
            if (code.isNullOrEmpty()) {
                toast(string(R.string.text_login_phone_code_hint))
                return@setOnClickListener
            }
            viewModel.phoneLogin(code)
        }
    }

    override fun observe() {
        viewModel.isSendSuccess.observe(this) {
            toast(getString(R.string.text_base_send_code_success))
        }
        viewModel.isLoginSuccess.observe(this) {
            // When isReg is set, the user goes to gender selection and the activity stack is kept;
            // otherwise the main screen opens and finishAll clears every other activity.
            if (isReg) {
                navigationTo("/module_main/select_gender_activity") {
                }
                return@observe
            }
            navigationTo("/module_main/main_activity"){}
            ActivityManager.finishAll()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown before the reference is cleared.
        timer?.pauseTime()
        timer = null
    }

    /**
     * 获取手机验证码
     */
    fun sendPhoneCode() {
        if (timer == null) {
            timer = TimerUnit(tvTime)
        }
        timer?.startTime()
        viewModel.sendPhoneCode()
    }
}
