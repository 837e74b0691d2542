/*
 * Checks the user's current phone number with a code before moving on to bind a new one. The
 * number arrives as an intent extra and is shown masked. One button starts a countdown and asks
 * UpdatePhoneVM to send a code, and the other submits the typed code. A successful check, reported
 * through LiveData, opens BindPhoneActivity in update mode and closes this screen.
 */
package com.cydatia.module_me.view.updatephone

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.view.bindphone.BindPhoneActivity
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TimerUnit

@Route(path = "/module_me/UpdatePhoneActivity")
class UpdatePhoneActivity : BaseActivity<UpdatePhoneVM>() {
    /**
     * Set by getData from the intent; when it is null or empty, both buttons do nothing.
     */
    var phoneNum: String? = null
    /**
     * Built on the first accepted tap of tvTime and reused, so later taps restart the same timer.
     */
    var timer: TimerUnit? = null
    override fun getLayoutId(): Int {
        return R.layout.module_me_activity_update_phone
    }

    override fun initView() {
        // Show the number masked, keeping only the first and last three digits
        phoneNum?.let {
            val s5 = it.substring(0, 3)
            val s6 = it.substring(it.length - 3, it.length)
            // For example, 13812345678 becomes 138****678.
            val text_phoneNum = "${s5}****${s6}"
            findViewById<TextView>(R.id.tvPhoneNum).text = text_phoneNum
        }
        var lastTimeClick = 0L
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastTimeClick
            lastTimeClick = System.currentTimeMillis()
            // The reference time is updated before this check, so every tap, even an ignored one,
            // restarts the 500 ms window; the first tap always passes because the start value is
            // 0.
            if (interval < 500) return@setOnClickListener
            if (!phoneNum.isNullOrEmpty()) {
                if (timer == null) timer = TimerUnit(findViewById(R.id.tvTime))
                timer?.startTime()
                viewModel.sendPhoneCode(phoneNum!!)
            }
        }
        var lastNextClick = 0L
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastNextClick
            lastNextClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            if (!phoneNum.isNullOrEmpty()) {
                val code = findViewById<EditText>(R.id.etCode).text.toString()
                if (code.isEmpty()) {
                    toast(getString(R.string.text_phone_code_hint))
                } else {
                    viewModel.checkPhoneCode(phoneNum!!, code)
                }
            }
        }

    }

    override fun observe() {
        viewModel.isSendSuccess.observe(this, {
            toast(getString(R.string.text_base_send_code_success))
        })
        viewModel.isCheckSuccess.observe(this, {
            val intent = Intent(this, BindPhoneActivity::class.java).apply {
                putExtra("is_update_phone", true)
            }
            // A negative request code means no result is delivered back, so this works like a
            // plain start; finish then removes this screen.
            startActivityForResult(intent, -1, null)
            finish()
        })
    }

    override fun getData(intent: Intent?) {
        phoneNum = intent?.getStringExtra(UpdatePhoneVM.ARG_PHONE_NUM)
    }
}
