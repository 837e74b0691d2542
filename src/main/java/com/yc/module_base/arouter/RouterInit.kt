package com.yc.module_base.arouter

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_live`

/**
 * ARouter 启动。ARouter 自己靠扫描 APK 的 dex 找路由表，在 JVM（Robolectric）上找不到，
 * 所以先按类名把各模块的路由组（ARouter$$Group$$<组名>，含 arouter-api 自带的 arouter 组）直接登记（module_live 的直接引用其类），再 init。
 */
object RouterInit {

    private val GROUPS = listOf("arouter", "module_main", "module_home", "module_find", "module_me", "module_message")

    @JvmStatic
    fun init(app: Application) {
        for (group in GROUPS) {
            val table = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group")
            } catch (e: ClassNotFoundException) {
                continue
            }
            LogisticsCenter.addRouteGroupDynamic(group, table.getConstructor().newInstance() as IRouteGroup)
        }
        LogisticsCenter.addRouteGroupDynamic("module_live", `ARouter$$Group$$module_live`())
        ARouter.init(app)
    }
}

/** Helpers for the hand-written route tables and @Autowired injectors, which name their target classes by string. */
object RouteTables {

    /** Adds a route whose target is [className]; skipped while that class is not in the build. */
    @JvmStatic
    fun put(atlas: MutableMap<String, RouteMeta>, type: RouteType, className: String, path: String, group: String, params: Map<String, Int>?) {
        val target = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return
        }
        atlas[path] = RouteMeta.build(type, target, path, group, params, -1, Int.MIN_VALUE)
    }

    /** Fills the public fields of an Activity from its intent extras: pairs of field name and extra key; absent keys keep the field's value. */
    @JvmStatic
    fun inject(target: Any, vararg fieldAndKey: String) {
        val extras = (target as? Activity)?.intent?.extras ?: return
        for (i in fieldAndKey.indices step 2) {
            val key = fieldAndKey[i + 1]
            if (extras.containsKey(key)) target.javaClass.getField(fieldAndKey[i]).set(target, extras.get(key))
        }
    }
}
