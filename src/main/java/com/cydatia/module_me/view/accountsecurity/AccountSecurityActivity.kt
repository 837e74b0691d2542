/*
 * Shows the phone number bound to the current session user and links to account cancellation.
 * Neither row depends on the view model, and the phone row does not open an editing flow.
 */
package com.cydatia.module_me.view.accountsecurity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.cancellation.CancelAccountActivity
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.UserPageItemWidget
import com.yc.module_base.LiveSession

@Route(path = "/module_me/account_security_activity")
class AccountSecurityActivity : BaseActivity<AccountSecurityVm>()  {
    override fun getLayoutId() = R.layout.module_me_activity_account_security

    override fun initView() {
        // The number is filled in only when the session has a user and that user has a phone.
        // Otherwise the row keeps its layout default.
        LiveSession.user?.let {
            it.phone?.let {
                findViewById<UserPageItemWidget>(R.id.phoneView).setRightTxt(it)
            }
        }
        findViewById<UserPageItemWidget>(R.id.phoneView).setOnClickListener {
            // The phone row only shows a toast and does not start any flow.
            toast("暂不支持更换手机号")
        }
        findViewById<UserPageItemWidget>(R.id.cancelAccount).setOnClickListener {
            val intent = Intent(this, CancelAccountActivity::class.java)
            // A negative request code means no result is returned here.
            startActivityForResult(intent, -1, null)
        }
    }

    override fun ready() {
    }


    override fun observe() {
    }
}
