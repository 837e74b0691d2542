package com.yc.baselibrary.view.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.manager.ActivityManager
import java.lang.ref.WeakReference

/**
 * Base screen. onCreate runs checkInstance, getData (values for the view model via setValue),
 * makes the view model [VM], sets getLayoutId, then initView, observe, the loading/refresh/
 * load-more hookup, ready (first load) and, when isSupportLiveBus, LiveBusEvent observation.
 */
abstract class BaseActivity<VM : BaseVm> : AppCompatActivity() {

    private val values = HashMap<String, Any?>()
    private lateinit var vm: VM
    private var page: PageController? = null
    private val handler = Handler(Looper.getMainLooper())

    @get:JvmName("viewModel")
    val viewModel: VM
        get() = vm

    fun getViewModel(): VM = vm

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun observe() {}

    /** First load, after the view is set up. */
    open fun ready() {}

    /** Reads the intent before the view model is made; values for it go through [setValue]. */
    open fun getData(intent: Intent?) {}

    /** Remembers activities declared singleInstance/singleTask in ActivityManager.singleInstanceList. */
    open fun checkInstance() {
        val mode = try {
            packageManager.getActivityInfo(componentName, 0).launchMode
        } catch (e: Exception) {
            ActivityInfo.LAUNCH_MULTIPLE
        }
        if (mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || mode == ActivityInfo.LAUNCH_SINGLE_TASK)
            ActivityManager.singleInstanceList.add(WeakReference(this))
    }

    /** Values handed to the view model's constructor map; call from getData. */
    fun setValue(vararg pairs: Pair<String, Any?>) {
        values.putAll(pairs)
    }

    /** The view (FrameLayout or other) the loading/empty/error states cover; null for none. */
    open fun getRegisterLoading(): Any? = null

    open fun isSupportLoading(): Boolean = true

    /** Loads data: [isNormal] shows the page loading state, [isRefresh] reloads from page 1. */
    open fun loadData(isNormal: Boolean, isRefresh: Boolean) {}

    /** The error or empty state was tapped. */
    open fun onRequestReload(view: View) {
        loadData(true, true)
    }

    open fun getLoadMoreAble(): LoadMoreAble? = null

    open fun getRefreshLayout(): SmartRefreshLayout? = null

    open fun isSupportLiveBus(): Boolean = false

    open fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {}

    fun <T> postLiveEvent(type: LiveBusEvent.LiveBusEventType, any: T? = null) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }

    fun postLiveEvent(type: LiveBusEvent.LiveBusEventType) = postLiveEvent<Any?>(type)

    /** Runs [block] after [delay] ms unless the activity is destroyed first. */
    fun postDelay(delay: Long, block: () -> Unit) {
        handler.postDelayed(block, delay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkInstance()
        intent?.extras?.let { b -> b.keySet().forEach { values[it] = b.get(it) } }
        getData(intent)
        @Suppress("UNCHECKED_CAST")
        val cls = vmClassOf(javaClass, BaseActivity::class.java) as Class<VM>
        vm = ViewModelProvider(this, VmFactory(this, null, application, values))[cls]
        setContentView(getLayoutId())
        initView()
        if (isFinishing) return
        observe()
        page = PageController(
            this, this, vm, getRegisterLoading(), isSupportLoading(), getRefreshLayout(), getLoadMoreAble(),
            ::loadData, ::onRequestReload
        )
        ready()
        if (isSupportLiveBus())
            LiveEventBus.get(LiveBusEvent::class.java).observe(this, Observer { onReceiveLiveEvent(it) })
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        page?.release()
        super.onDestroy()
    }
}
