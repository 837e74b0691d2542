/*
 * Edits the nickname with UserEditVm. The field starts with the cached nickname, Save passes the
 * raw text to postNickName, and the screen closes only when isNickNameSuccess fires.
 */
package com.cydatia.module_me.view.useredit.nickname

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.cydatia.module_me.R
import com.cydatia.module_me.view.useredit.UserEditVm
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.LiveSession

/**
 * 修改昵称：保存成功后把新昵称（"nick_name"）交回编辑资料页。
 */
class NickNameActivity : BaseActivity<UserEditVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_activity_nick_name

    override fun initView() {
        val etNickName = findViewById<EditText>(R.id.etNickName)
        etNickName.setText(LiveSession.user?.nickName)
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            viewModel.postNickName(etNickName.text.toString())
        }
    }

    override fun observe() {
        // An empty name is stopped in postNickName with a toast and never reaches this observer,
        // so the screen stays open.
        viewModel.isNickNameSuccess.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("nick_name", it))
            finish()
        }
    }
}
