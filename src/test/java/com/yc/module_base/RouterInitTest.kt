/*
 * Checks the router that RouterInit.init sets up under Robolectric. Every route in each generated
 * group table found on the classpath must resolve to its declared destination. navigationTo must
 * also start an activity that carries the extras built in its block, and it must call its
 * callback. Both tests run init on the Robolectric application before any route lookup through
 * LogisticsCenter.
 */
package com.yc.module_base

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.yc.module_base.arouter.RouterInit
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.Room
import com.yc.module_live.view.rank.RoomRankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Empty activity that serves only as the destination of the route the second test adds at run
 * time, so the started intent's component can be compared with it.
 */
class RouteTargetActivity : Activity()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterInitTest {

    /**
     * Group names probed for generated route tables; a name whose table class is absent is skipped
     * rather than failed.
     */
    private val groups = listOf("arouter", "module_main", "module_home", "module_find", "module_me", "module_message", "module_live")

    @Test
    fun everyRegisteredGroupResolvesItsRoutes() {
        val app = RuntimeEnvironment.getApplication()
        RouterInit.init(app)
        // Loads each ARouter$$Group$$<name> class by reflection; runCatching turns a missing class
        // into null, which mapNotNull drops.
        val present = groups.mapNotNull { g ->
            runCatching { Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$g") }.getOrNull()
        }
        // At least one table must exist, or the loop below would pass without checking any route.
        assertTrue(present.isNotEmpty())
        // the room's group is registered by its own class
        val rank = ARouter.getInstance().build("/module_live/RoomRankActivity").also { LogisticsCenter.completion(it) }
        assertEquals(RoomRankActivity::class.java, rank.destination)
        for (table in present) {
            // Each table fills a fresh map of path to RouteMeta, and completion then looks the
            // same path up through the router. The path is the assert message, so a mismatch names
            // the route.
            val routes = HashMap<String, RouteMeta>().also { (table.newInstance() as IRouteGroup).loadInto(it) }
            for ((path, meta) in routes) {
                val postcard = ARouter.getInstance().build(path)
                LogisticsCenter.completion(postcard)
                assertEquals(path, meta.destination, postcard.destination)
            }
        }
    }

    @Test
    fun navigationToCarriesExtrasToTheRoute() {
        val app = RuntimeEnvironment.getApplication()
        RouterInit.init(app)
        // Registers a one-route group at run time, so this test depends on no generated table.
        LogisticsCenter.addRouteGroupDynamic("module_test", IRouteGroup {
            it["/module_test/target"] = RouteMeta.build(RouteType.ACTIVITY, RouteTargetActivity::class.java, "/module_test/target", "module_test", null, -1, Int.MIN_VALUE)
        })
        var arrived = false
        app.navigationTo("/module_test/target", navigationCallback = { arrived = true }) {
            withString("phone_num", "13800000000")
            withInt("from_type", 1)
            withParcelable("room_info", Room(roomId = 9))
        }
        // Robolectric records the intent that startActivity received, and its component and extras
        // show what navigationTo built.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RouteTargetActivity::class.java.name, intent.component?.className)
        assertEquals("13800000000", intent.getStringExtra("phone_num"))
        assertEquals(1, intent.getIntExtra("from_type", 0))
        assertEquals(9L, intent.getParcelableExtra<Room>("room_info")?.roomId)
        // The flag is checked right after navigationTo returns, with no looper idling, so the
        // callback must have run during the call.
        assertTrue(arrived)
    }
}
