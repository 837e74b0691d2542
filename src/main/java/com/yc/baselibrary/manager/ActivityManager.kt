package com.yc.baselibrary.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.event.LiveBusEvent
import java.lang.ref.WeakReference

/**
 * Tracks live activities through [callbacks] (install with [register] from the Application):
 * the one in front, every one (for [finishAll]) and those kept as single instances.
 */
object ActivityManager {

    private val activities = mutableListOf<WeakReference<Activity>>()

    /** Activities that are to exist only once (RoomActivity); filled by BaseActivity.checkInstance. */
    val singleInstanceList: MutableList<WeakReference<Activity>> = mutableListOf()

    private var current: WeakReference<Activity>? = null

    private var started = 0

    private fun post(type: LiveBusEvent.LiveBusEventType) =
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, true))

    @get:JvmName("currentActivity")
    val currentActivity: Activity?
        get() = current?.get()

    fun getCurrentActivity(): Activity? = currentActivity

    fun register(app: Application) {
        app.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)
        started = 0
    }

    /** Forgets the single-instance activities (called as the room closes). */
    fun removeSingleInstance() {
        singleInstanceList.clear()
    }

    fun finishAll() {
        activities.toList().forEach { it.get()?.finish() }
        activities.clear()
        singleInstanceList.clear()
    }

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(WeakReference(activity))
            current = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.removeAll { it.get() == null || it.get() === activity }
            singleInstanceList.removeAll { it.get() == null || it.get() === activity }
            if (current?.get() === activity) current = activities.lastOrNull()
        }

        // The app comes to the front with its first started activity and goes to the background
        // when its last one stops (the room tells its server, RoomActivity ON_START/ON_STOP).
        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) post(LiveBusEvent.LiveBusEventType.ON_START)
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            if (started > 0 && --started == 0) post(LiveBusEvent.LiveBusEventType.ON_STOP)
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
