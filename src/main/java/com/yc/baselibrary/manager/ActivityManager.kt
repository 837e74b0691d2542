package com.yc.baselibrary.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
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

    @get:JvmName("currentActivity")
    val currentActivity: Activity?
        get() = current?.get()

    fun getCurrentActivity(): Activity? = currentActivity

    fun register(app: Application) {
        app.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)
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

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
