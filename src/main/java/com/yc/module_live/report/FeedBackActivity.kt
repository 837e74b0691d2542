/*
 * Report screen. getData moves the target's id and name from the intent into the view model's map.
 * initView adds one radio button per report type and wires the submit button, and observe closes
 * the screen after a successful report. The chosen type lives on the ReportType items, not in the
 * RadioGroup's checked state.
 */
package com.yc.module_live.report

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_live.R

/**
 * 举报用户：选类型、写说明后提交；extras report_user_id、report_user_name
 */
@Route(path = "/module_live/FeedBackActivity")
class FeedBackActivity : BaseActivity<FeedBackVm>() {

    /**
     * A null intent gives null for both values, and a missing id extra gives 0.
     */
    override fun getData(intent: Intent?) {
        setValue(
            "report_user_id" to intent?.getLongExtra("report_user_id", 0L),
            "report_user_name" to intent?.getStringExtra("report_user_name")
        )
    }

    override fun getLayoutId(): Int = R.layout.module_room_feed_back_activity

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        findViewById<TextView>(R.id.tvReportUser).text = "举报 ${viewModel.toUserName ?: ""}"
        val group = findViewById<RadioGroup>(R.id.rgReportType)
        viewModel.typeList.forEach { type ->
            group.addView(RadioButton(this).apply {
                text = type.name
                setTextColor(getColor(R.color.room_text))
                // A tap marks exactly this type as selected and clears every other one by
                // identity, and postReport reads that flag.
                setOnClickListener { viewModel.typeList.forEach { it.isSelect = it === type } }
            })
        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            viewModel.postReport(findViewById<EditText>(R.id.etContent).text.toString().trim())
        }
    }

    override fun observe() {
        // Any emitted value counts as success, and the view model only ever posts true.
        viewModel.isReported.observe(this) {
            toast("举报成功")
            finish()
        }
    }
}
