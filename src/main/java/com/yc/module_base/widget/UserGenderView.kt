/*
 * Shows a gender badge made of a background, a male or female icon, and the age as text. All three
 * parts are set together by setUserGender on the views of the inflated layout.
 */
package com.yc.module_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.xueyu.kotlinextlibrary.drawable
import com.yc.module_base.R
import com.yc.module_base.model.GenderType
import kotlinx.android.synthetic.main.module_base_layout_user_gender.view.*

class UserGenderView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        View.inflate(mContext, R.layout.module_base_layout_user_gender, this)
    }

    fun setUserGender(gender: Int?, age: Int?) {
        // Only an exact match with MAN picks the male styling. Any other value, including null,
        // gets the female background and icon.
        if (gender == GenderType.MAN.type) {
            content.background = drawable(R.drawable.sp_r11_4b88ff)
            ivIcon.setImageDrawable(drawable(R.drawable.icon_common_male))
        } else {
            content.background = drawable(R.drawable.sp_r11_ff4fce)
            ivIcon.setImageDrawable(drawable(R.drawable.icon_common_female))
        }
        // A null age is shown as the text "null", because Int?.toString() handles null that way.
        tvAge.text = age.toString()
    }
}
