/*
 * Uses reflection to find each registered object's public @NetworkListener methods that take one
 * String, and relays connectivity broadcasts to them. One receiver on the application context is
 * registered with the first observer and removed with the last, which also forgets the last type
 * seen. currentType reduces each broadcast to a type, and onChanged calls the observers only when
 * that type actually changes.
 */
package com.yc.networklibrary.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.xueyu.kotlinextlibrary.appContext
import com.yc.networklibrary.annotation.NetworkListener
import java.lang.reflect.Method

/** Tells registered objects about network changes through their @NetworkListener methods. */
class NetworkManager private constructor() {

    private val observers = LinkedHashMap<Any, List<Method>>()
    private var receiver: BroadcastReceiver? = null
    private var lastType: String? = null

    fun registerObserver(any: Any) {
        // Registering the same object again replaces its method list; methods with other
        // parameters are ignored.
        observers[any] = any.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkListener::class.java) && it.parameterTypes.contentEquals(arrayOf(String::class.java))
        }
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = onChanged(currentType())
            }
            @Suppress("DEPRECATION")
            appContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun unRegisterObserver(any: Any) {
        observers.remove(any)
        if (observers.isEmpty()) receiver?.let {
            appContext.unregisterReceiver(it)
            receiver = null
            lastType = null
        }
    }

    /** Calls the observers when the type differs from the last one seen (the first report after registering is skipped). */
    internal fun onChanged(type: String) {
        val last = lastType
        lastType = type
        if (last == null || last == type) return
        // Calls run on the main thread over a copy of the observers, so an observer can unregister
        // during dispatch.
        Handler(Looper.getMainLooper()).post {
            observers.toList().forEach { (obj, methods) ->
                methods.forEach { m ->
                    val want = m.getAnnotation(NetworkListener::class.java)!!.type
                    // Example: a change from WIFI to CMNET calls the AUTO methods and the CMNET
                    // methods, not the WIFI ones.
                    if (want == "AUTO" || want == type) m.invoke(obj, type)
                }
            }
        }
    }

    companion object {
        private val instance by lazy { NetworkManager() }

        @JvmStatic
        fun getDefault(): NetworkManager = instance

        /** "WIFI", "CMNET" (mobile data), "NONE", or "AUTO" for another connected transport. */
        fun currentType(): String {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
            // A network with both Wi-Fi and cellular transport reports WIFI, because Wi-Fi is
            // checked first.
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CMNET"
                else -> "AUTO"
            }
        }
    }
}
