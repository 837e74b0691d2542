/*
 * Guide dialog whose OK tap is passed on through dialog.click with the button's id; this class
 * never dismisses the dialog itself.
 */
package com.yc.module_live.view.dialog

import android.view.View
import com.dratenia.hlj_dialog.CustomerDialog
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.yc.module_live.R

/**
 * 新手指引，“知道了”交给调用方处理
 */
class NoviceVideoDialog : DialogCustomerInterface<Any> {

    override fun getLayoutId(): Int = R.layout.module_room_novice_video_dialog

    override fun bindView(dialog: CustomerDialog<Any>, view: View) {
        view.findViewById<View>(R.id.tvOk).setOnClickListener { dialog.click(R.id.tvOk) }
    }
}
