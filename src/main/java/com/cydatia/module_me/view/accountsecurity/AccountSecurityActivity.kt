package com.cydatia.module_me.view.accountsecurity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.bindphone.BindPhoneActivity
import com.cydatia.module_me.view.cancellation.CancelAccountActivity
import com.cydatia.module_me.view.updatephone.UpdatePhoneActivity
import com.cydatia.module_me.view.updatephone.UpdatePhoneVM
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.UserPageItemWidget
import com.yc.module_base.LiveSession

/**
 * ARouter finds this screen by this path string, so callers break if it changes.
 */
@Route(path = "/module_me/account_security_activity")
class AccountSecurityActivity : BaseActivity<AccountSecurityVm>()  {
    override fun getLayoutId() = R.layout.module_me_activity_account_security

    override fun initView() {
        // When there is no session user or no phone, the row keeps its layout default.
        LiveSession.user?.let {
            it.phone?.let {
                findViewById<UserPageItemWidget>(R.id.phoneView).setRightTxt(it)
            }
        }
        // A bound number is changed (check it by code, then bind the new one); without one, bind one.
        findViewById<UserPageItemWidget>(R.id.phoneView).setOnClickListener {
            val phone = LiveSession.user?.phone
            startActivity(if (phone.isNullOrEmpty()) Intent(this, BindPhoneActivity::class.java)
            else Intent(this, UpdatePhoneActivity::class.java).putExtra(UpdatePhoneVM.ARG_PHONE_NUM, phone))
        }
        // Request code -1 means no result comes back.
        findViewById<UserPageItemWidget>(R.id.cancelAccount).setOnClickListener {
            val intent = Intent(this, CancelAccountActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
    }

    override fun ready() {
    }


    override fun observe() {
    }
}
