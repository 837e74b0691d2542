/*
 * Copies the earlier registration values from the intent into the view model and loads labels on
 * ready. Labels are listed as tappable TextViews in flowLabels, coloured by whether their id is in
 * TagVM.selected. Done submits through the view model. When the success LiveData fires, the screen
 * opens the main activity with is_register set and calls ActivityManager.finishAll.
 */
package com.cydatia.module_main.view.register.tag

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_main.R
import com.xueyu.kotlinextlibrary.dp
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.Label

/**
 * 选择兴趣标签（注册最后一步）：与前几步的资料一起提交，然后进入首页
 */
@Route(path = "/module_main/tag_activity")
class TagActivity : BaseActivity<TagVM>() {

    override fun getLayoutId(): Int = R.layout.module_main_activity_tag

    /**
     * The keys match what TagVM reads from its map. A missing user_gender extra becomes 1, missing
     * strings stay null, and a null intent gives null for every key.
     */
    override fun getData(intent: Intent?) {
        setValue(
            "nick_name" to intent?.getStringExtra("nick_name"),
            "head_img" to intent?.getStringExtra("head_img"),
            "birthday" to intent?.getStringExtra("birthday"),
            "user_gender" to intent?.getIntExtra("user_gender", 1)
        )
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvDone).setOnClickListener { viewModel.submit() }
    }

    override fun observe() {
        viewModel.labels.observe(this) { list ->
            val flow = findViewById<ViewGroup>(R.id.flowLabels)
            // Views are rebuilt from scratch on each emission, so a repeated list does not add
            // duplicate chips.
            flow.removeAllViews()
            list.forEach { flow.addView(labelView(it)) }
        }
        viewModel.isSubmitSuccess.observe(this) {
            navigationTo("/module_main/main_activity") {
                withBoolean("is_register", true)
            }
            ActivityManager.finishAll()
        }
    }

    override fun ready() {
        viewModel.getLabels()
    }

    private fun labelView(label: Label) = TextView(this).apply {
        text = label.name
        setPadding(16.dp, 6.dp, 16.dp, 6.dp)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { setMargins(0, 0, 12.dp, 12.dp) }
        // A null or malformed colour string makes parseColor throw, and the chip falls back to
        // gray.
        val color = try {
            Color.parseColor(label.color)
        } catch (e: Exception) {
            Color.GRAY
        }
        // paint reads the selection from the view model on each call, so after toggle it shows the
        // new state. For example, a second tap removes the id and restores the light grey
        // background.
        fun paint() {
            val on = label.id in viewModel.selected
            setBackgroundColor(if (on) color else Color.parseColor("#FFF2F2F2"))
            setTextColor(if (on) Color.WHITE else Color.DKGRAY)
        }
        paint()
        setOnClickListener {
            viewModel.toggle(label)
            paint()
        }
    }
}
