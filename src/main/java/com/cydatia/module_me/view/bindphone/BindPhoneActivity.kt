/*
 * Collects a phone number and a verification code, and asks BindPhoneVM either to send a code or
 * to bind the phone. getData must run before initView, because it sets the flag that initView
 * reads to retitle the screen for the update case. Results come back through the view model's
 * LiveData. A sent code shows a toast. A successful bind posts the typed number on the
 * "change_phone_success" event bus and closes the screen.
 */
package com.cydatia.module_me.view.bindphone

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cydatia.module_me.R
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TimerUnit
import com.yc.baselibrary.widget.TitleBar

@Route(path = "/module_me/BindPhoneActivity")
class BindPhoneActivity : BaseActivity< BindPhoneVM>() {

    /**
     * Created on the first valid code request and reused afterwards, so later taps restart the
     * same countdown on tvTime.
     */
    var timer: TimerUnit?=null
    private var isUpdatePhone = false

    override fun getData(intent: Intent?) {
        // A missing intent or a missing extra both give false.
        isUpdatePhone = intent?.getBooleanExtra(BindPhoneVM.ARG_IS_UPDATE_PHONE,false)?:false
    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_activity_bind_phone
    }

    override fun initView() {

        if (isUpdatePhone) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.setting_about_update_phone_title_2))
        }

        // Held by the listener lambda, so it persists between taps for as long as the view lives.
        var lastTimeClick = 0L
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            // Ignore taps within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastTimeClick
            // The time is saved even for ignored taps. For example, taps at 1000, 1300 and 1600 ms
            // give intervals of 300 ms each time, so a steady fast tapper is never let through.
            lastTimeClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            // Only emptiness is checked here, and the number's format is not validated.
            if (phone.isNullOrEmpty()){
                toast(getString(R.string.text_phone_num_hint))
            }else{

                if (timer == null){
                    timer = TimerUnit(findViewById(R.id.tvTime))
                }
                // The countdown starts before the request returns, so it runs even if sending
                // fails.
                timer?.startTime()
                getViewModel().sendPhoneCode(phone)

            }


        }

        var lastBindClick = 0L
        findViewById<TextView>(R.id.tvBind).setOnClickListener {
            // Ignore taps within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastBindClick
            lastBindClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            val verify = findViewById<EditText>(R.id.etCode).text.toString()
            // The phone is checked before the code, so only one hint toast is shown per tap.
            if (phone.isEmpty()){
                toast(getString(R.string.text_phone_num_hint))
            }else if (verify.isEmpty()){

                toast(getString(R.string.text_phone_code_hint))
            }else{

                getViewModel().bindPhone(phone,verify)
            }
        }
    }

    override fun observe() {
        // The posted value is ignored, and any emission shows the toast.
        getViewModel().isSendSuccess.observe(this, Observer {
            toast(getString(R.string.text_base_send_code_success))
        })
        getViewModel().isBindSuccess.observe(this, Observer {
            // The number is read from the field at the moment of success, so any edit made after
            // tapping bind is what gets posted.
            LiveEventBus.get("change_phone_success", String::class.java).post(findViewById<EditText>(R.id.etPhone).text.toString())
            finish()
        })
    }
}
