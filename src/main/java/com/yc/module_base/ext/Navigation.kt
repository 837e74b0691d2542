/*
 * Thin wrappers over ARouter. navigationTo builds a postcard for a path, lets the caller attach
 * extras, then navigates with optional arrival and lost callbacks. inject fills annotated fields
 * from the current route.
 */
package com.yc.module_base.ext

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 按路由路径打开页面，[block] 在 Postcard 上附加参数（withString/withInt/withParcelable...）。
 * [navigationCallback] 在到达页面后执行；[onBackPressedAction] 在路由未找到时执行。
 */
fun Context.navigationTo(
    path: String,
    navigationCallback: (() -> Unit)? = null,
    onBackPressedAction: (() -> Unit)? = null,
    block: Postcard.() -> Unit = {}
) {
    // block runs on the postcard before navigation, so any extras it adds reach the target page.
    ARouter.getInstance().build(path).apply(block).navigation(this, object : NavCallback() {
        override fun onArrival(postcard: Postcard?) {
            navigationCallback?.invoke()
        }

        // Runs only when the router cannot match the path; a null action leaves the failure
        // silent.
        override fun onLost(postcard: Postcard?) {
            onBackPressedAction?.invoke()
        }
    })
}

/** 用路由参数填充 [target] 的 @Autowired 字段 */
fun Any.inject(target: Any = this) {
    ARouter.getInstance().inject(target)
}
