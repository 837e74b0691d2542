/*
 * A bottom popup that shows one shop item's image, name, validity and coin price, and hands the
 * purchase back to the caller through onBuy. The item-specific shop dialogs subclass it and only
 * map their own fields into this constructor.
 */
package com.cydatia.module_me.view.dressup.shop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cydatia.module_me.R
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.ext.loadImage

/**
 * 装扮详情底部弹窗：图、名称、有效期与价格，点兑换后关闭并回调 [onBuy]。
 */
@SuppressLint("ViewConstructor")
open class DressInfoDialog(
    context: Context,
    private val name: String?,
    private val image: String?,
    private val validityTime: Int,
    private val coin: Long,
    private val onBuy: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.module_me_dress_info_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivImage).loadImage(image)
        findViewById<TextView>(R.id.tvName).text = name
        // A validityTime of 0 is shown as permanent; any other value is shown in days, so 30 reads
        // 有效期：30天.
        findViewById<TextView>(R.id.tvTime).text = if (validityTime == 0) "有效期：永久" else "有效期：${validityTime}天"
        findViewById<TextView>(R.id.tvPrice).text = "${coin}金币"
        findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            // The popup closes before onBuy runs, so the purchase request starts with the dialog
            // already gone.
            dismiss()
            onBuy()
        }
    }
}
