/*
 * One screen handles both directions of the teen-mode switch. mode decides whether confirm sends a
 * set request or a check request. Whichever success LiveData fires calls switchMode, which stores
 * the new state, broadcasts it and closes the screen.
 */
package com.cydatia.module_home.view.teenagers

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.model.PostTeenagersPwdBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity

/**
 * 青少年模式密码：模式关闭时设置密码并开启，开启时校验密码并关闭（"password_model" 可指定）。
 * 开关状态存于 Cache "is_close_teenagers"，并经 LiveEventBus "is_open_teenagers" 通知首页。
 */
@Route(path = "/module_home/TeenagersPasswordActivity")
class TeenagersPasswordActivity : BaseActivity<TeenagersPasswordVm>() {

    /**
     * Fixed on first use, so the screen cannot change direction while it is open.
     */
    private val mode by lazy {
        // viewModel.type wins when it is non-null. Otherwise a missing cache entry counts as
        // closed, so a first visit sets a password.
        viewModel.type ?: if (Cache.getBoolean("is_close_teenagers", true)) TeenagersPasswordVm.PASSWORD_SET
        else TeenagersPasswordVm.PASSWORD_CHECK
    }

    override fun getLayoutId(): Int = R.layout.module_home_activity_teenagers_password

    override fun getRegisterLoading(): Any = findViewById<LinearLayout>(R.id.main)

    override fun initView() {
        val isSet = mode == TeenagersPasswordVm.PASSWORD_SET
        findViewById<TextView>(R.id.tvTitle).text = if (isSet) "设置密码" else "输入密码"
        findViewById<TextView>(R.id.tvTip).text = if (isSet) "设置4位数字密码，开启青少年模式" else "输入密码，关闭青少年模式"
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val password = findViewById<EditText>(R.id.etPassword).text.toString()
            // Exactly four characters are required. For example, "123" shows a toast and sends
            // nothing.
            if (password.length != 4) {
                toast("请输入4位数字密码")
                return@setOnClickListener
            }
            if (isSet) viewModel.postTeenagersPdw(PostTeenagersPwdBody(password))
            else viewModel.checkTeenagersPdw(PostTeenagersPwdBody(password))
        }
    }

    override fun observe() {
        // A successful set opens teen mode and a successful check closes it; both paths go through
        // switchMode.
        viewModel.isPostSuccess.observe(this) { switchMode(true) }
        viewModel.isCheckSuccess.observe(this) { switchMode(false) }
    }

    private fun switchMode(open: Boolean) {
        // The stored flag is the inverse: opening writes false to is_close_teenagers.
        Cache.put("is_close_teenagers", !open)
        // The state is saved and posted before finish, so listeners on the home page learn of the
        // change before this screen closes.
        LiveEventBus.get("is_open_teenagers", Boolean::class.java).post(open)
        toast(if (open) "青少年模式已开启" else "青少年模式已关闭")
        finish()
    }
}
