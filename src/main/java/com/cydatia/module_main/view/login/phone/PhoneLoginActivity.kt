/*
 * Reads a phone number and rejects it if it is empty or fails NumString.isPhoneNum. A valid number
 * goes to the phone code route as "phone_num". The next button's listener keeps its own lastClick
 * time to drop rapid repeat taps, and the close icon clears the field.
 */
package com.cydatia.module_main.view.login.phone

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.cydatia.module_main.R
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.ext.navigationTo

class PhoneLoginActivity : BaseActivity<PhoneLoginVM>() {
    override fun getLayoutId(): Int {
        return R.layout.module_main_activity_phone_login
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvNext).setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first tap's gap is the full clock time and is never dropped.
            private var lastClick: Long = 0

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val preClickTime = currentTimeMillis - lastClick
                // Updated before the check, so even an ignored tap restarts the 500 ms window:
                // tapping every 400 ms drops every tap after the first.
                lastClick = System.currentTimeMillis()
                // Ignore repeated clicks within 500 ms
                if (preClickTime < 500) {
                    return
                }

                val phoneNum = findViewById<EditText>(R.id.etPhone).text.toString()

                if (phoneNum.isEmpty()) {
                    toast(getString(R.string.text_login_phone_num_hint))
                    return
                }

                if (!NumString.isPhoneNum(phoneNum)) {
                    toast(getString(R.string.text_login_phone_ready_num_hint))
                    return
                }
                // The route path and extra key are plain strings, so a rename on either side is
                // not caught at compile time.
                this@PhoneLoginActivity.navigationTo("/module_main/phone_code_activity") {
                    withString("phone_num", phoneNum)
                }

            }
        })


        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                findViewById<EditText>(R.id.etPhone).setText("")
            }
        })


    }

    override fun observe() {

    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
