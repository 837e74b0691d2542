package com.yc.module_live.view.popup

import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_live.view.basetop.TopBaseFragment

/** 顶层弹框用到的 view model，按调用处要的类型 */
@Suppress("UNCHECKED_CAST")
fun <T : BaseVm> TopBaseFragment<*>.getViewModel(): T = viewModel as T
