/*
 * A tap on tvCancel asks CancelAccountVm to cancel the account. When its isFetch LiveData fires,
 * the screen shows a toast, logs out of LiveSession, clears Cache, finishes all activities and
 * opens the login home route.
 */
package com.cydatia.module_me.view.cancellation

import android.widget.TextView
import com.cydatia.module_me.R
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.navigationTo

/**
 * 注销账号：确认后冻结账号，退出登录回到登录页。
 */
class CancelAccountActivity : BaseActivity<CancelAccountVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_activity_cancel_account

    override fun initView() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { viewModel.cancellation() }
    }

    override fun observe() {
        viewModel.isFetch.observe(this) {
            toast("账号已注销")
            LiveSession.quitLogin()
            Cache.clear()
            ActivityManager.finishAll()
            // The empty block adds no extras to the route.
            navigationTo("/module_main/login_home_activity") {}
        }
    }
}
