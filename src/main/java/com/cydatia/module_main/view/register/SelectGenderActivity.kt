/*
 * First registration screen. Tapping either gender view writes its GenderType code into RegisterVM
 * and repaints both views. Next refuses to go on until a gender is chosen, then passes the value
 * as the user_gender extra to the profile screen.
 */
package com.cydatia.module_main.view.register

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_main.R
import com.xueyu.kotlinextlibrary.string
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.GenderType

/**
 * 选择性别（新用户注册第一步），之后完善资料
 */
@Route(path = "/module_main/select_gender_activity")
class SelectGenderActivity : BaseActivity<RegisterVM>() {

    override fun getLayoutId(): Int = R.layout.module_main_activity_select_gender

    override fun initView() {
        val male = findViewById<TextView>(R.id.tvMale)
        val female = findViewById<TextView>(R.id.tvFemale)
        // This local helper repaints both views together. For example, tapping female after male
        // gives female the select colour and turns male back to normal.
        fun select(gender: Int) {
            viewModel.gender = gender
            male.setBackgroundResource(if (gender == GenderType.MAN.type) R.color.module_main_gender_select else R.color.module_main_gender_normal)
            female.setBackgroundResource(if (gender == GenderType.WOMAN.type) R.color.module_main_gender_select else R.color.module_main_gender_normal)
        }
        male.setOnClickListener { select(GenderType.MAN.type) }
        female.setOnClickListener { select(GenderType.WOMAN.type) }

        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // gender starts at 0: nothing chosen yet
            if (viewModel.gender == 0) {
                string(R.string.module_main_gender_empty).toast()
                return@setOnClickListener
            }
            navigationTo("/module_main/perfect_activity") {
                withInt("user_gender", viewModel.gender)
            }
            // Finishing here keeps this step out of the back stack once the profile screen is
            // open.
            finish()
        }
    }
}
