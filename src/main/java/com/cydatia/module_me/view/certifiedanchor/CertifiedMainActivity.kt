/*
 * Shows the user's anchor certification status and offers a button that opens CertifiedActivity to
 * submit one. The activity asks CertifiedMainVm to load the status on every onResume. The view
 * model fetches the status through CommonRepository and stores it in the state LiveData. The
 * observer maps the status code to a label and shows or hides the button. Because the load runs in
 * onResume, returning from CertifiedActivity refreshes the screen with no extra wiring.
 */
package com.cydatia.module_me.view.certifiedanchor

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.AuthState
import com.yc.module_base.model.CertifiedType

/**
 * 认证首页：显示主播认证状态，未认证或被拒时可去提交。
 */
@Route(path = "/module_me/certified_main_activity")
class CertifiedMainActivity : BaseActivity<CertifiedMainVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_activity_certified_main

    override fun initView() {
        findViewById<TextView>(R.id.tvGo).setOnClickListener {
            startActivity(Intent(this, CertifiedActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadState()
    }

    override fun observe() {
        viewModel.state.observe(this) {
            // A null result falls back to NONE, so a missing record reads as 未认证 and keeps the
            // button visible.
            val status = it?.status ?: CertifiedType.NONE.type
            findViewById<TextView>(R.id.tvState).text = when (status) {
                CertifiedType.APPLYING.type -> "认证审核中"
                CertifiedType.SUCCESS.type -> "已认证"
                CertifiedType.FAIL.type -> "认证未通过，请重新提交"
                else -> "未认证"
            }
            val tvGo = findViewById<TextView>(R.id.tvGo)
            // The button shows only for NONE and FAIL, the two states where the screen offers a
            // new submission. APPLYING, SUCCESS and any unknown code hide it.
            if (status == CertifiedType.NONE.type || status == CertifiedType.FAIL.type) tvGo.toVisible() else tvGo.toGone()
        }
    }
}

class CertifiedMainVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val commonRepository by lazy { CommonRepository() }

    val state = MutableLiveData<AuthState?>()

    fun loadState() {
        requestMix({ commonRepository.getAnchorStatus() }) {
            success { state.value = it }
        }
    }
}
