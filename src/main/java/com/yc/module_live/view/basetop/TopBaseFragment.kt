/*
 * Base fragment for the room's top layers; it tracks keyboard state in a flag and closes leftover
 * popups. The flag is only a record: setOpenKeyBoard sets it, and hideKeyboard closes the keyboard
 * through ComponentUtil and clears it.
 */
package com.yc.module_live.view.basetop

import android.app.Dialog
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.baselibrary.view.base.BaseVm

/**
 * 房间顶层的基类：键盘状态和弹框的收起
 */
abstract class TopBaseFragment<T : BaseVm> : BaseFragment<T>() {

    private var openKeyBoard = false

    /**
     * Empty default, so subclasses don't have to override it.
     */
    override fun initView() {
    }

    fun isOpenKeyBoard(): Boolean = openKeyBoard

    fun setOpenKeyBoard(open: Boolean) {
        openKeyBoard = open
    }

    fun hideKeyboard() {
        activity?.let { ComponentUtil.closeKeyboard(it) }
        openKeyBoard = false
    }

    /** 关闭还开着的弹框（BasePopupView 或 Dialog），null 跳过 */
    fun dismissPopupWindow(vararg popups: Any?) {
        // Arguments of other types and nulls are ignored, and so are popups that are already
        // hidden.
        popups.forEach {
            when (it) {
                is BasePopupView -> if (it.isShow()) it.dismiss()
                is Dialog -> if (it.isShowing) it.dismiss()
            }
        }
    }
}
